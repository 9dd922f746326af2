/*
 * Stores the link setting as one boolean in the given preferences; isConnected also needs the
 * shared Fit account.
 */
package fit.service.google.client

import android.content.SharedPreferences
import fit.interactor.GoogleFitClient

/**
 * Whether the user links the app with Google Fit. The link is a setting the user switches on and
 * off; it is connected while it is on and the user is signed in to Fit.
 */
class GoogleFit(private val preferences: SharedPreferences) {

    /** Fit is there to link with (the stand-in Fit is always there). */
    fun isAvailable(): Boolean = true

    /**
     * Defaults to false, so the link is off until enable has been called.
     */
    fun isEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, false)

    fun isConnected(): Boolean = isEnabled() && GoogleFitClient().getSignedInAccount() != null

    fun enable() {
        // apply updates the in-memory preferences at once and writes to disk later, so isEnabled
        // sees the change right away.
        preferences.edit().putBoolean(KEY_ENABLED, true).apply()
    }

    fun disable() {
        preferences.edit().putBoolean(KEY_ENABLED, false).apply()
    }

    private companion object {
        const val KEY_ENABLED = "google_fit.enabled"
    }
}
