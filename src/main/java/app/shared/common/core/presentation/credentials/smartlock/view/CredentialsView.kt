/*
 * Declares what an implementer must supply: the FragmentActivity it is hosted in, and handlers for
 * a retrieved Credential and for the end of a save attempt.
 */
package app.shared.common.core.presentation.credentials.smartlock.view

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.credentials.Credential

/** A screen that offers saved logins and saves new ones. */
interface CredentialsView {
    fun getHostActivity(): FragmentActivity

    /** A saved login was picked. */
    fun onCredentialRetrieved(credential: Credential)

    /** Saving a login ended, saved or not. */
    fun onCredentialSaveFinished()
}
