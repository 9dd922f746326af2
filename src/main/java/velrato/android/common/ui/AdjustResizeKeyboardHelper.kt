/*
 * Switches the given activity's window to adjust-resize, replacing its earlier soft input mode;
 * the helper keeps no state.
 */
package velrato.android.common.ui

import android.app.Activity
import android.view.WindowManager

/** Makes the activity's window resize when the soft keyboard opens, so inputs stay visible. */
class AdjustResizeKeyboardHelper {
    fun attachTo(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
