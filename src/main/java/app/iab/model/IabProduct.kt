/*
 * Holds one store SKU, read back through getSku. It also names the coaching payload prefix and the
 * SKUs of the three monthly coaching tiers, each taken from its MembershipTier's Android technical
 * name.
 */
package app.iab.model

import app.coach.membership.model.CoachMembership.MembershipTier

/**
 * A product of the store, by its SKU.
 */
class IabProduct(private val sku: String) {

    fun getSku(): String = sku

    companion object {
        /** Prefix of the developer payload of a coaching membership purchase (the user id follows). */
        const val SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION = "coaching_membership_"
        @JvmField val MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU = MembershipTier.SILVER.getAndroidTechnicalName()
        @JvmField val MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU = MembershipTier.GOLD.getAndroidTechnicalName()
        @JvmField val MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU = MembershipTier.DIAMOND.getAndroidTechnicalName()
    }
}
