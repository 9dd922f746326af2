/*
 * Pairs a product id with a tier. The tier enum maps between the stored simple name, the store
 * product id and the client limit.
 */
package app.coach.membership.model

/**
 * The primary club's coaching membership: the product it was bought as and its tier.
 */
class CoachMembership(@JvmField val productId: String, private val tier: MembershipTier) {

    fun getTier(): MembershipTier = tier

    /** The tiers, in order; each with its store product (the Android technical name) and how many clients it allows. */
    enum class MembershipTier(private val simpleName: String, private val androidTechnicalName: String, private val maxClients: Int) {
        /**
         * Limits rise 3, 10, 25, 100; the membership screen lists only the three paid tiers.
         */
        FREE("free", "free", 3),
        SILVER("silver", "coaching_membership_silver_monthly", 10),
        GOLD("gold", "coaching_membership_gold_monthly", 25),
        DIAMOND("diamond", "coaching_membership_diamond_monthly", 100);

        fun getSimpleName(): String = simpleName

        fun getAndroidTechnicalName(): String = androidTechnicalName

        fun getMaxClients(): Int = maxClients

        /**
         * Matching is exact and case-sensitive, so "Gold" and null both fall back to FREE.
         */
        companion object {
            /** The tier of a stored simple name; FREE for none or an unknown one. */
            fun fromSimpleName(name: String?): MembershipTier = values().firstOrNull { it.simpleName == name } ?: FREE
        }
    }
}
