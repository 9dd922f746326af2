/*
 * Shows the profile visibility kept in the app's preferences and lets the user pick another from a
 * single-choice dialog. onCreate fills the row from storedVisibility, and a pick goes to save.
 * save writes the preference, redraws the row from it, then sends a PUT with the same value on an
 * io thread. The screen reads only the preference, so the row shows the new choice even when the
 * request fails, and a failure reaches only ErrorLogger.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.android.common.structure.data.api.request.JsonApiRequest
import app.di.ComponentProvider
import app.feature.tracking.event.Screen
import app.network.api.ApiServices
import app.profile.visibility.ProfileVisibility
import app.rx.ErrorLogger
import org.json.JSONObject
import platform.app.common.BaseApplication
import rx.Single
import rx.functions.Action1
import rx.schedulers.Schedulers
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.common.ui.dialog.list.SelectionDialog
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * The privacy settings: who can see the user's profile. A choice is stored and sent to the
 * server.
 */
class UserPrivacySettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_privacy_settings)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.settings_privacy)
        displayBackArrow(toolbar)
        showVisibility()
        findViewById<TextView>(R.id.profile_visibility_row).setOnClickListener {
            // Preselects the stored value's position in OPTIONS. The dialog lists OPTIONS in the
            // same order, so an index it returns maps straight back, e.g. 1 gives
            // VISIBLE_FOR_CLUB.
            val selected = OPTIONS.indexOf(storedVisibility())
            SelectionDialog(this, getString(R.string.settings_profile_visibility), OPTIONS.map { getString(it.nameResId) },
                    object : SelectionDialog.OnItemSelectedListener {
                        override fun onItemSelected(index: Int) = save(OPTIONS[index])
                    }, selected).show()
        }
    }

    override fun onResume() {
        super.onResume()
        ComponentProvider.getComponent(this).analyticsTracker().trackScreen(Screen.SETTINGS_PRIVACY)
    }

    /**
     * A missing key is read as an empty string, and whenever fromTechnicalValue returns null the
     * screen treats the visibility as VISIBLE.
     */
    private fun storedVisibility(): ProfileVisibility =
            ProfileVisibility.fromTechnicalValue(BaseApplication.AppContext.preferences.getString(KEY, "") ?: "")
                    ?: ProfileVisibility.VISIBLE

    private fun showVisibility() {
        findViewById<TextView>(R.id.profile_visibility_value).setText(storedVisibility().nameResId)
    }

    private fun save(visibility: ProfileVisibility) {
        BaseApplication.AppContext.preferences.edit().putString(KEY, visibility.technicalValue).apply()
        showVisibility()
        val body = JSONObject().put("profile_visibility", visibility.technicalValue)
        // The background callable captures the application context rather than the activity.
        val context = applicationContext
        // execute is waited on with toBlocking, which blocks only the io thread chosen by
        // subscribeOn, never the main thread. The result is ignored.
        Single.fromCallable {
            ApiServices(context, BaseApplication.AppContext.getApiBaseUrl(), null).apiClient.execute(object : JsonApiRequest() {
                override fun getUrl(): String = "user"
                override fun getMethod(): String = "PUT"
                override fun getBody(): JSONObject = body
            }).toBlocking().value()
        }.subscribeOn(Schedulers.io()).subscribe(Action1 { }, ErrorLogger())
    }

    override fun finish() {
        // The transition is set right after finish so the closing slide replaces the default one.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object {
        private const val KEY = "profile.visibility"
        /**
         * This order is the order of the dialog's rows and of the indexes that save receives.
         */
        private val OPTIONS = listOf(ProfileVisibility.VISIBLE, ProfileVisibility.VISIBLE_FOR_CLUB, ProfileVisibility.NOT_VISIBLE)
    }
}
