/*
 * Answers questions about the signed-in user from application state and preferences. Each answer
 * is read at call time, so nothing is cached here. The context serves only the coaching resource
 * flag.
 */
package velrato.android.common.structure.domain

import android.content.Context
import app.R
import app.measure.Weight
import app.measure.WeightUnit
import platform.app.common.BaseApplication
import platform.app.core.AppConfig
import platform.app.common.BaseApplication as AppBase

/**
 * What the screens need to know about the signed-in user and the app they use.
 */
class UserDetails(private val context: Context) {

    /**
     * Coaching features come with the app, not with the account: a resource switches them on.
     */
    fun hasCoachingFeatures(): Boolean = context.resources.getBoolean(R.bool.has_coaching_features)

    /**
     * Read on each access, not stored.
     */
    val isLoggedIn: Boolean
        get() = BaseApplication.AppContext.isLoggedIn()

    /** The user works at one or more clubs. */
    fun hasEmployeeClubs(): Boolean =
            !BaseApplication.AppContext.preferences.getString("profile.employee_clubs", "").isNullOrEmpty()

    /** The store reviewers' test account, which may not use some actions. */
    fun isAppleTestAccount(): Boolean = BaseApplication.AppContext.isAppleTestAccount()

    /** Developer options stay closed outside a debug build. */
    fun isDevSettingsRestricted(): Boolean = !AppConfig.debugMode
    /** The member's id at the club, empty when none is stored. */
    fun getClubMemberId(): String = AppBase.prefs.preferences.getString("member.club_member_id", "") ?: ""

    /** The member's id in the club's own system, empty when none is stored. */
    fun getExternalMemberId(): String = AppBase.prefs.preferences.getString("member.external_member_id", "") ?: ""

    /** A guest looks around without an account of their own. */
    fun isGuest(): Boolean = BaseApplication.AppContext.isGuest()

    /** The user is a member of the club: the profile's clubs hold it. */
    fun isClubMember(clubId: Long): Boolean = BaseApplication.AppContext.containsLong(clubId, "profile.clubs")

    /** The user's weight in kilograms; the profile keeps it in the unit the user picked. */
    fun getWeight(): Weight {
        // An unset weight reads as 0, and an unset unit flag counts as metric.
        val prefs = AppBase.prefs.preferences
        val value = prefs.getFloat("profile.weight", 0f)
        // Pounds become kilograms by the exact factor, so 150 lb gives about 68.04 kg.
        return Weight(if (prefs.getBoolean("profile.weight_uses_metric", true)) value else value * 0.45359237f, WeightUnit.KG)
    }
}
