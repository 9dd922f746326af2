/*
 * Wraps one granted flag, fixed at construction and read through isGranted.
 */
package velrato.android.common.structure.presentation.permission

/** The answer to a permission request: granted only when every asked permission was. */
class PermissionResult(private val granted: Boolean) {
    fun isGranted(): Boolean = granted
}
