/*
 * Requests runtime permissions through the Activity Result API and hands a PermissionResult to the
 * callback's call method. One callback is pending at a time.
 */
package velrato.android.common.structure.presentation.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import z2.t.b

/**
 * Asks the user for runtime permissions and hands the answer on. Made while the activity is
 * created (it registers for the permission result then).
 */
class PermissionRequester(private val activity: ComponentActivity) {

    private var pending: b<PermissionResult>? = null

    /**
     * Registered while the requester is constructed, because registerForActivityResult throws once
     * the activity has started. An empty result map counts as denied.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val callback = pending
        // Cleared before calling, so a request made from inside the callback keeps its own pending
        // callback.
        pending = null
        callback?.call(PermissionResult(result.isNotEmpty() && result.values.all { it }))
    }

    /** Permissions already granted answer at once; otherwise the user is asked. */
    fun requestPermissions(permissions: Array<String>, callback: b<PermissionResult>) {
        // An empty permissions array passes this check and answers granted without asking.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.call(PermissionResult(true))
            return
        }
        // A second request made before the first answer replaces this, so only the latest callback
        // hears back.
        pending = callback
        launcher.launch(permissions)
    }
}
