/*
 * Wraps the Material bottom sheet behaviour so that its slide progress reaches one settable
 * callback. It also exposes the peek height and the skip-collapsed flag under its own names.
 */
package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The player's bottom sheet: a bottom sheet behaviour whose slide is handed to one [callback],
 * with the collapsed offset (the height left visible when collapsed) readable.
 */
class ThreePhaseBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {

    interface Callback {
        fun onSlide(sheet: View, slideOffset: Float)
    }

    /** Height of the sheet left on screen when collapsed. */
    val collapsedOffset: Int
        get() = peekHeight

    var callback: Callback? = null

    /** Whether a hidden sheet skips the collapsed state on its way down. */
    var isSkipCollapsed: Boolean
        @JvmName("skipsCollapsed") get() = skipCollapsed
        /**
         * The setter gets its own JVM name so that it does not clash with the inherited
         * setSkipCollapsed.
         */
        @JvmName("skipCollapsed") set(value) {
            skipCollapsed = value
        }

    init {
        addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            // callback is read on every slide, so it can be set or swapped at any time; while it
            // is null, slides are dropped.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                callback?.onSlide(bottomSheet, slideOffset)
            }
        })
    }
}
