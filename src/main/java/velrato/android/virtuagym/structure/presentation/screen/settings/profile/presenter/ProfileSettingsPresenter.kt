/*
 * Builds the user's profile update from the app's preferences and the given UserProfile, then
 * sends it as a PUT to the user endpoint. AccountSettingsActivity creates the presenter, sets view
 * and calls saveProfile after a change. The body is built before the background call starts, so
 * values stored after saveProfile returns are not part of that request.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.presenter

import android.content.Context
import app.android.common.structure.data.api.request.JsonApiRequest
import app.data.signup.request.ProfileUpdateRequest
import app.measure.Timestamp
import app.network.api.ApiServices
import app.rx.ErrorLogger
import org.json.JSONObject
import platform.app.common.BaseApplication
import rx.Single
import rx.functions.Action1
import rx.schedulers.Schedulers
import user.profile.UserProfile

/**
 * The account settings: the profile values are stored as they are picked, then the profile is
 * sent to the server.
 */
class ProfileSettingsPresenter(private val context: Context, val userDetails: UserProfile) {

    interface ProfileSettingsView {
        fun showBirthday(birthday: String)
        fun refreshProfile()
    }

    /**
     * lateinit: it is set by the owning activity right after construction, and reading it before
     * then throws.
     */
    lateinit var view: ProfileSettingsView

    /** Sends the stored birthday, gender, height and units to the server in the background. */
    fun saveProfile() {
        val prefs = BaseApplication.AppContext
        val request = profileRequest(userDetails)
        // Runs on an io thread. Any failure from execute goes to ErrorLogger, and the stored
        // values are left as they are.
        Single.fromCallable {
            ApiServices(context, prefs.getApiBaseUrl(), null).apiClient.execute(object : JsonApiRequest() {
                override fun getUrl(): String = "user"
                override fun getMethod(): String = "PUT"
                override fun getBody(): JSONObject = request
            }).toBlocking().value()
        }.subscribeOn(Schedulers.io()).subscribe(Action1 { }, ErrorLogger())
    }

    companion object {
        /** The stored birthday, gender, height and units as the user's PUT carries them. */
        @JvmStatic
        fun profileRequest(userDetails: UserProfile): ProfileUpdateRequest {
            val prefs = BaseApplication.AppContext
            val request = ProfileUpdateRequest(
                    timestampEdit = Timestamp.now(),
                    gender = userDetails.gender,
                    birthday = prefs.getUserBirthday().time
            )
            // Height is stored as a float and sent as a double. With no stored height the body
            // carries 0.0.
            request.put("length", prefs.preferences.getFloat("profile.length", 0f).toDouble())
            request.put("is_metric", prefs.isMetric())
            request.put("weight_uses_metric", prefs.usesKilograms())
            return request
        }
    }
}
