/*
 * Checks the plan list inside products before the screen is given it.
 */
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import x0.b.a.a.l
import z2.j
import z2.t.g

/**
 * Fills the screen with the plans found; a store without any of them is an error.
 */
class BillingErrorHandler(private val presenter: ProPricingPresenter) : g<j<List<l>>, j<List<l>>> {
    override fun call(products: j<List<l>>): j<List<l>> = products.b { found ->
        if (found.isNullOrEmpty()) {
            j.a<List<l>>(IllegalStateException("No pro plans in the store"))
        } else {
            presenter.onProductsLoaded(found)
            j.c(found)
        }
    }
}
