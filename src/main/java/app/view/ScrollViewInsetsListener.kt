/*
 * Sets the held view's bottom padding from whatever insets are dispatched, then returns the insets
 * unconsumed so later listeners still see them.
 */
package app.view

import android.view.View
import android.view.WindowInsets

/** Pads the scroll view's bottom by the system window inset, so its end is not under the keyboard or bars. */
class ScrollViewInsetsListener(private val scrollView: View) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // Left, top and right padding are carried over, but the bottom is overwritten, so any
        // bottom padding set by the layout is lost.
        scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, insets.systemWindowInsetBottom)
        return insets
    }
}
