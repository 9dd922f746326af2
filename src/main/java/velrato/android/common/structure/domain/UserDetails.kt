package velrato.android.common.structure.domain

import android.content.Context
import app.R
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
}
