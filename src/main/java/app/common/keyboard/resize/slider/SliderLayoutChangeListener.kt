/*
 * Runs on each relayout of the sliding element. It shifts the element by the distance from its new
 * left edge to the recorded option's x.
 */
package app.common.keyboard.resize.slider

import android.view.View
import velrato.android.common.ui.widget.SliderView

/**
 * A new layout of the sliding element puts it back at the left of its row; this moves it back
 * onto the last option it was placed on, unless a settle that did not start is pending.
 */
class SliderLayoutChangeListener(private val slider: SliderView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val position = slider.lastOptionClampPosition ?: return
        if (slider.preventPositionReset || position >= slider.options.size) {
            return
        }
        // An option at x 120 with the element laid out at left 0 shifts the element by 120.
        v.offsetLeftAndRight(slider.options[position].x.toInt() - left)
    }
}
