package velrato.android.common.structure.domain

import android.content.Context
import app.R
import platform.app.common.BaseApplication
import platform.app.core.AppConfig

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

    /** Developer options stay closed outside a debug build. */
    fun isDevSettingsRestricted(): Boolean = !AppConfig.debugMode
}
