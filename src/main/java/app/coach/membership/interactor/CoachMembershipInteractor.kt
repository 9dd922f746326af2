/*
 * Reads the tier and the product from two preference keys on every call, with nothing cached.
 */
package app.coach.membership.interactor

import app.coach.membership.model.CoachMembership
import app.coach.membership.model.CoachMembership.MembershipTier
import platform.app.common.BaseApplication

/**
 * The primary club's coaching membership as stored in the preferences (FREE when none is).
 */
class CoachMembershipInteractor {

    fun getCurrentMembership(): CoachMembership {
        val prefs = BaseApplication.AppContext.preferences
        val tier = MembershipTier.fromSimpleName(prefs.getString("primary_club.coach_app_membership_tier", null))
        // A stored tier "gold" with no stored type gives product coaching_membership_gold_monthly;
        // an unknown tier gives FREE with product "free".
        return CoachMembership(prefs.getString("primary_club.coach_app_membership_type", null) ?: tier.getAndroidTechnicalName(), tier)
    }

    fun getCurrentTier(): MembershipTier = getCurrentMembership().getTier()
}
