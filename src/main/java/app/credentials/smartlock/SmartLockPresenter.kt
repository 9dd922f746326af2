/*
 * Connects a credentials view to Google's Smart Lock Credentials API through a GoogleApiClient.
 * bindView must run first, because it assigns view and googleApiClient, which every other method
 * reads. requestCredentials reads a stored credential, either with no user step or through a
 * resolution started under RC_READ. saveCredential stores a new credential, starting a resolution
 * under RC_SAVE when one is offered. The host activity forwards results to handleActivityResult,
 * which completes both flows; the credential last retrieved is kept in selectedCredential for
 * deleteCredential.
 */
package app.credentials.smartlock

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import app.base.presenter.BasePresenter
import app.shared.common.core.presentation.credentials.smartlock.view.CredentialsView
import app.plan.sync.Logger
import com.crashlytics.android.Crashlytics
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvingResultCallbacks
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

class SmartLockPresenter : BasePresenter(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Saved in onConnected once the client connects; it is only read in this class, so it must be
     * set before the connection for that save to happen.
     */
    var pendingCredential: Credential? = null
    /**
     * Set on every successful read, either directly in requestCredentials or through RC_READ in
     * handleActivityResult; deleteCredential removes this credential.
     */
    var selectedCredential: Credential? = null

    /**
     * Both lateinit properties are assigned in bindView, and reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CredentialsView
    lateinit var googleApiClient: GoogleApiClient

    override fun onConnected(bundle: Bundle?) {
        pendingCredential?.let {
            if (googleApiClient.isConnected) {
                // ResolvingResultCallbacks starts any offered resolution itself on the host
                // activity under RC_SAVE, so that outcome reaches handleActivityResult; success
                // and unresolvable failure end the save flow here.
                val saveCredentialCallback = object : ResolvingResultCallbacks<Status>(view.getHostActivity(), RC_SAVE) {
                    override fun onSuccess(result: Status) {
                        view.onCredentialSaveFinished()
                    }

                    override fun onUnresolvableFailure(status: Status) {
                        view.onCredentialSaveFinished()
                    }
                }
                Auth.CredentialsApi.save(googleApiClient, it).setResultCallback(saveCredentialCallback)
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {

    }

    /**
     * bindView registers this presenter through enableAutoManage, so connection failures arrive
     * here and are only logged.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Crashlytics.log("onConnectionFailed:" + connectionResult)
    }

    /**
     * Builds a password credential whose identifier is id, then asks the API to store it.
     */
    fun saveCredential(id: String, password: String){
        val credential = Credential.Builder(id).setPassword(password).build()

        val saveCredentialCallback = object : ResultCallback<Result> {
            override fun onResult(result: Result) {
                val status = result.status
                // A resolution is started only for a failure that offers one. Its outcome comes
                // back through handleActivityResult under RC_SAVE. Success and any other failure
                // end the save flow in the view here.
                if (!status.isSuccess && status.hasResolution()) {
                    try {
                        // Try to resolve the save request.
                        status.startResolutionForResult(view.getHostActivity(), RC_SAVE)
                    } catch (e: IntentSender.SendIntentException) {
                    }
                } else {
                    view.onCredentialSaveFinished()
                }
            }
        }
        try {
            Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(saveCredentialCallback)
        } catch (e: IllegalStateException) {
        }

    }

    /**
     * Receives the host activity's onActivityResult arguments; request codes other than RC_READ
     * and RC_SAVE fall through the when and are ignored.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /* Here we handle the results of the resolutions that Smart Lock started
         for our read and save requests. */

        when (requestCode) {
            RC_READ -> {
                if (resultCode == Activity.RESULT_OK) {

                    if (data == null) {
                        Logger.logError("Credential Read Failed : result ok : data null")
                    } else {
                        // The picked credential arrives in the intent extra under
                        // Credential.EXTRA_KEY.
                        val credential: Credential = data.getParcelableExtra(Credential.EXTRA_KEY)
                        selectedCredential = credential
                        view.onCredentialRetrieved(credential)
                    }
                } else {
                    Logger.logError("Credential Read Failed")
                }
            }
            RC_SAVE -> {
                if (resultCode == Activity.RESULT_OK) {
                    Crashlytics.log("Credentials saved.")
                } else {
                    Crashlytics.log("Credential save failed.")
                }

                // The view is told the flow ended whatever the result code, matching the direct
                // endings in saveCredential and onConnected.
                view.onCredentialSaveFinished()
            }
        }
    }

    /**
     * Returns without action when no credential has been selected, bindView has not run, or the
     * client is not connected; the result of delete is not observed.
     */
    fun deleteCredential() {
        selectedCredential?.let {credential ->
            if (!this::googleApiClient.isInitialized || !googleApiClient.isConnected) return

            Auth.CredentialsApi.delete(googleApiClient, credential)
        }
    }

    fun bindView(view: CredentialsView) {
        this.view = view

        // enableAutoManage ties connecting and disconnecting to the host activity's lifecycle, and
        // addConnectionCallbacks makes onConnected run after each connect.
        googleApiClient = GoogleApiClient.Builder(view.getHostActivity())
                .addConnectionCallbacks(this)
                .enableAutoManage(view.getHostActivity(), this)
                .addApi(Auth.CREDENTIALS_API)
                .build()
    }

    fun disconnectClient() {
        // Auto-management is stopped first so the activity lifecycle no longer handles the client,
        // then it is disconnected directly.
        googleApiClient.stopAutoManage(view.getHostActivity())
        googleApiClient.disconnect()
    }

    fun requestCredentials() {
        val requestCredCallback = object : ResultCallback<CredentialRequestResult> {
            override fun onResult(credentialRequestResult: CredentialRequestResult) {
                val status = credentialRequestResult.status
                if (status.isSuccess) {
                    // Successfully read the credential without any user interaction.
                    val credential: Credential = credentialRequestResult.credential
                    selectedCredential = credential
                    view.onCredentialRetrieved(credential)
                } else {
                    // Only RESOLUTION_REQUIRED gets a response; any other failure code ends the
                    // request without calling the view.
                    when (status.statusCode) {
                        CommonStatusCodes.RESOLUTION_REQUIRED -> {
                            // Start the resolution, its result comes back with RC_READ.
                            try {
                                status.startResolutionForResult(view.getHostActivity(), RC_READ)
                            } catch (e: IntentSender.SendIntentException) {
                                Logger.logException(e)
                            }

                        }
                    }
                }
            }
        }

        // Because the array is empty, no account types are added, and the request asks only for
        // password credentials through setPasswordLoginSupported(true).
        val accountTypes = emptyArray<String>()

        val request = CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setAccountTypes(*accountTypes)
                .build()

        val pendingResult = Auth.CredentialsApi.request(googleApiClient, request)
        pendingResult.setResultCallback(requestCredCallback)
    }

    companion object {
        @JvmField val RC_READ = 1
        @JvmField val RC_SAVE = 2
    }
}
