/*
 * Pads the constructor's view, which may differ from the view v it listens on, with the bottom
 * system inset. The padding is replaced, not added to, and the insets pass on unchanged.
 */
package velrato.android.common.structure.insets

import android.view.View
import android.view.WindowInsets

/** Keeps the view's content above the navigation bar: its bottom padding takes the bar's height. */
class WindowInsetsListener(private val view: View) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
        return insets
    }
}
