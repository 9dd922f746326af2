/*
 * Takes the client from the previous step, stores it on the presenter, then returns the
 * presenter's plan query for that client.
 */
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import x0.b.a.a.l
import z2.j
import z2.t.g

/**
 * Keeps the ready client on the presenter and looks up the pro plans with it; the plans found fill
 * the prices on the screen.
 */
class BillingProductsMapper(private val presenter: ProPricingPresenter) : g<x0.b.a.a.b, j<List<l>>> {
    override fun call(client: x0.b.a.a.b): j<List<l>> {
        // Stored first, so onBuyClicked already has a client once the plans load.
        presenter.billingClient = client
        return presenter.proIabInteractor.queryPricingPlans(client)
    }
}
