/*
 * Shrinks an activity's content view while the soft keyboard is shown. attachTo takes the first
 * child of android.R.id.content and listens for global layouts. On each layout where the visible
 * frame's bottom edge has moved, it sets that child's height from the edge and requests a new
 * layout.
 */
package app.common.keyboard.resize

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class SoftKeyboardResizer {
    private lateinit var frameLayoutParams: FrameLayout.LayoutParams
    private lateinit var childOfContent: View
    /**
     * Starts at 0, so the first layout with a nonzero visible bottom always applies a height.
     */
    private var lastBottom: Int = 0

    fun attachTo(activity: Activity) {
        val content = activity
            .findViewById<View>(android.R.id.content) as FrameLayout
        childOfContent = content.getChildAt(0)

        val viewTreeObserver = childOfContent.viewTreeObserver
        viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //Detect the height of the keyboard
                val rect = Rect()
                childOfContent.getWindowVisibleDisplayFrame(rect)
                val bottom = rect.bottom
                // Skipping unchanged bottoms stops requestLayout from firing this listener again
                // in an endless loop.
                if (bottom != lastBottom) {
                    val rootHeight = childOfContent.rootView.height
                    val keyboardHeight = rootHeight - bottom
                    // For example, rootHeight 2000 and bottom 1200 give keyboardHeight 800, which
                    // is above 500, so the height becomes 1200.
                    if (keyboardHeight > rootHeight / 4) {
                        frameLayoutParams.height = rootHeight - keyboardHeight
                    } else {
                        frameLayoutParams.height = bottom
                    }
                    childOfContent.requestLayout()
                    lastBottom = bottom
                }
            }
        })

        // onGlobalLayout reads this field, so it must be assigned before the first layout pass
        // reaches the listener.
        frameLayoutParams = childOfContent.layoutParams as FrameLayout.LayoutParams
    }
}
