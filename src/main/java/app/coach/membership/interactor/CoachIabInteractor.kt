/*
 * Holds the store connection, which the caller sets, and the fixed product ids of the paid tiers.
 * The nested inventory wraps the store's product details and looks up a price by product id.
 */
package app.coach.membership.interactor

import app.iab.interactor.IabInteractor
import app.iab.model.IabProduct
import x0.b.a.a.l

/**
 * The store side of the coaching membership: the subscription products of the paid tiers and
 * their details from the store.
 */
class CoachIabInteractor {
    @JvmField var iabInteractor: IabInteractor? = null

    /**
     * The order is silver, gold, diamond; the free tier has no product here.
     */
    @JvmField val subscriptionSkus: List<String> = listOf(IabProduct.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU,
            IabProduct.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU, IabProduct.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU)

    /** The store's details of the subscription products. */
    class CoachIabInventory(@JvmField val skuDetails: List<l>) {

        /** The formatted price of a product; empty when the store did not give it. */
        fun getPrice(sku: String): String = skuDetails.firstOrNull { it.c() == sku }?.price ?: ""
    }
}
