/*
 * Drives the coach's card for activating the selected client. The client's name, gender, id and
 * invitation and activation flags are read from preferences under the selected_coach_client keys.
 * prepareActivation fills the card from them. scheduleSend and activateManually both go through
 * post, which sends an empty JSON POST on an io thread and runs the success step on the main
 * thread. userDetails, appContext and view are lateinit and must be set before these calls.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient

import android.content.Context
import android.widget.Toast
import app.upload.UploadRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import platform.app.common.BaseApplication as AppBase
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.virtuagym.pro.sweatequityfit.R
import java.io.IOException

/**
 * Shows the selected client's activation state on the card and, on the coach's clicks, sends the
 * client an invitation or activates the client through the server.
 */
class ActivateCoachClientCardPresenter {

    var accentColor: Int = 0
    lateinit var userDetails: UserProfile
    lateinit var appContext: Context
    lateinit var activateClientBus: ActivateClientBus
    lateinit var view: View
    /**
     * Holds every request started by post. Unsubscribing it drops the callbacks of requests still
     * running.
     */
    val subscriptions = CompositeSubscription()

    interface View {
        val isCollapsedCard: Boolean
        fun setActivationCardTitle(userName: String)
        fun hideActivationCard()
        fun setInviteEmailButtonSendText()
        fun setInviteEmailButtonResendText()
        fun setGenderDrawableToMale()
        fun setGenderDrawableToFemale()
    }

    /** Fills the card from the selected client: name, gender and whether an invitation went out. */
    fun prepareActivation() {
        view.setActivationCardTitle(AppBase.prefs.preferences.getString(USERNAME, "") ?: "")
        // The resend text is chosen once INVITATION_SENT is true. A client never stored gets the
        // send text.
        if (AppBase.prefs.getBoolean(INVITATION_SENT, false)) {
            view.setInviteEmailButtonResendText()
        } else {
            view.setInviteEmailButtonSendText()
        }
        // As for the user's own avatar, only 1 is female.
        if (AppBase.prefs.getInt(GENDER, -1) == 1) {
            view.setGenderDrawableToFemale()
        } else {
            view.setGenderDrawableToMale()
        }
    }

    /** Sends (or sends again) the activation invitation to the client's e-mail. */
    fun scheduleSend() {
        post("invitation") {
            // The flag is stored only after a 2xx reply, so a failed send keeps the send text.
            AppBase.prefs.preferences.edit().putBoolean(INVITATION_SENT, true).apply()
            view.setInviteEmailButtonResendText()
        }
    }

    /** The coach activates the client; the card goes once the client is activated. */
    fun activateManually() {
        post("activation") {
            // Both flags change together, and only after the server accepts the activation. A
            // failure leaves the card shown.
            AppBase.prefs.preferences.edit().putBoolean(IS_ACTIVATED, true).putBoolean(IS_PENDING, false).apply()
            view.hideActivationCard()
        }
    }

    private fun post(what: String, onDone: () -> Unit) {
        // Built from the coach's primary club and the selected client's id, e.g. club 12, client
        // 345 and "invitation" give club/12/coach_client/345/invitation. A missing client id is
        // sent as 0.
        val request = ClientRequest("club/${userDetails.getPrimaryClubId()}/coach_client/${AppBase.prefs.getInt(USER_ID, 0)}/$what")
        subscriptions.add(Single.fromCallable {
            request.execute("POST", "{}".toRequestBody("application/json".toMediaType()))
            val response = request.response
            // A missing response, or any status outside 200 to 299 such as 404, becomes an
            // IOException, so the error branch runs.
            if (response == null || response.statusCode !in 200..299) {
                throw IOException("$what failed: ${response?.statusCode}")
            }
            true
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ onDone() }, {
            Toast.makeText(appContext, R.string.coach_client_activation_failed, Toast.LENGTH_SHORT).show()
        }))
    }

    private class ClientRequest(private val path: String) : UploadRequest() {
        override fun buildUrl(): String = path
    }

    companion object {
        const val USER_ID = "selected_coach_client.user_id"
        const val USERNAME = "selected_coach_client.username"
        const val GENDER = "selected_coach_client.gender"
        const val INVITATION_SENT = "selected_coach_client.invitation_sent"
        const val IS_ACTIVATED = "selected_coach_client.is_activated"
        const val IS_PENDING = "selected_coach_client.is_pending"
    }
}
