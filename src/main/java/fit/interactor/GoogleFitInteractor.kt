/*
 * Ties the enabled setting in GoogleFit to the sign-in kept by GoogleFitClient. connect turns the
 * setting on before signing in, and disconnect clears both, which makes GoogleFit.isConnected
 * report false afterwards.
 */
package fit.interactor

import android.app.Activity
import app.core.common.data.model.network.ContextHolder
import app.feature.tracking.event.AnalyticsTracker
import fit.service.google.client.GoogleFit
import rx.Scheduler

/**
 * Links the app with Google Fit and unlinks it.
 */
class GoogleFitInteractor {
    lateinit var googleFit: GoogleFit
    /** The activity that would show Fit's sign-in screen. */
    lateinit var dispatcher: Activity
    lateinit var metrics: AnalyticsTracker
    lateinit var contextHolder: ContextHolder
    lateinit var dataHelper: GoogleFitClient
    lateinit var scheduler: Scheduler

    /** Switches the link on and signs in; the callback hears whether Fit is connected. */
    fun connect(callback: GoogleFitCallback) {
        // Enabled before sign-in, so the disable call below can undo it and the setting is not
        // left on after a failed sign-in.
        googleFit.enable()
        if (dataHelper.signIn()) {
            callback.onGoogleFitConnected()
        } else {
            googleFit.disable()
            callback.onGoogleFitDisconnected()
        }
    }

    fun disconnect() {
        googleFit.disable()
        dataHelper.signOut()
    }

    /** The stand-in signs in without a sign-in screen, so no activity result is Fit's. */
    fun handleActivityResult(requestCode: Int, resultCode: Int) {
    }

    interface GoogleFitCallback {
        fun onGoogleFitConnected()
        fun onGoogleFitDisconnected()
    }
}
