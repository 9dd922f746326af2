/*
 * Assigns the system UI flags outright, clearing any set before, so the content draws beneath the
 * status bar.
 */
package velrato.android.common.structure.util.view

import android.view.View

/** Lets the view lay out behind the status bar, keeping the layout stable. */
fun View.setupFullscreen() {
    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}
