/*
 * Registered on the starting option. On the first layout pass it removes itself, records the
 * position as the slider's last clamp position and slides there, so later relayouts of the element
 * return to that option.
 */
package app.common.keyboard.resize.slider

import android.view.View
import android.widget.TextView
import velrato.android.common.ui.widget.SliderView

/**
 * Once the starting option has been laid out (its x is known), slides the element onto it; runs
 * once.
 */
class OptionLayoutChangeListener(
    private val slider: SliderView,
    private val position: Int,
    private val option: TextView
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        option.removeOnLayoutChangeListener(this)
        slider.lastOptionClampPosition = position
        slider.slideToPosition(position)
    }
}
