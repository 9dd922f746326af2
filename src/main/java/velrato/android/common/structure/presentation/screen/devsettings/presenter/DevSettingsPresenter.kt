/*
 * Writes each developer switch as a boolean preference under its own key as soon as it is flipped.
 * The three setters differ only in the key they use.
 */
package velrato.android.common.structure.presentation.screen.devsettings.presenter

import app.devsettings.model.DevSettingsPlaceholder
import platform.app.common.BaseApplication
import velrato.android.common.structure.domain.UserDetails
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsView

/**
 * Stores the developer switches as they are flipped: the acceptance and test servers and acting
 * as another user.
 */
class DevSettingsPresenter {
    /**
     * Nothing here reads model, userDetails or view. Reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: DevSettingsPlaceholder
    lateinit var userDetails: UserDetails
    lateinit var view: DevSettingsView

    fun useAcceptanceServer(enabled: Boolean) = store("dev.use_acceptance", enabled)

    fun useTestServer(enabled: Boolean) = store("dev.usetest", enabled)

    fun enableActAsUser(enabled: Boolean) = store("dev.act_as_user", enabled)

    private fun store(key: String, enabled: Boolean) {
        BaseApplication.prefs.preferences.edit().putBoolean(key, enabled).apply()
    }
}
