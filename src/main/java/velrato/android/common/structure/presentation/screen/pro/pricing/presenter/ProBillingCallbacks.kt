/*
 * Passes each store update's response code and possibly null purchase list, unchanged, to
 * becomeProInteractor.handlePurchases.
 */
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import x0.b.a.a.i_2
import x0.b.a.a.k

/**
 * The store's purchase updates: every one goes to the interactor, which makes the user pro only
 * for a successful purchase.
 */
class ProBillingCallbacks(private val presenter: ProPricingPresenter) : k {
    override fun a(responseCode: Int, purchases: List<i_2>?) {
        presenter.becomeProInteractor.handlePurchases(responseCode, purchases)
    }
}
