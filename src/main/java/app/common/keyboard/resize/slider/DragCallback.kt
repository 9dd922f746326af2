/*
 * On release, the nearest option's index is stored as the slider's lastOptionClampPosition before
 * the slide, so the layout listener can put the element back there after a relayout.
 */
package app.common.keyboard.resize.slider

import android.view.View
import androidx.customview.widget.ViewDragHelper
import app.common.resources.values.R
import velrato.android.common.ui.widget.SliderView

/**
 * Lets the slider's sliding element be dragged along its row, kept inside the row, and on release
 * settles it onto the nearest option.
 */
class DragCallback(private val slider: SliderView) : ViewDragHelper.Callback() {

    override fun tryCaptureView(child: View, pointerId: Int): Boolean = child.id == R.id.sliding_element

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        val parent = child.parent as View
        // With a parent 300 wide and a child 100 wide, left stays within 0..200, so -20 becomes 0.
        // The max(0, ...) keeps the upper bound from dropping below 0 when the child is wider than
        // the parent.
        return left.coerceIn(0, Math.max(0, parent.width - child.width))
    }

    override fun getViewHorizontalDragRange(child: View): Int = (child.parent as View).width - child.width

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val nearest = slider.findNearestOption(releasedChild)
        // A negative index means no option was found, and the element stays where it was dropped.
        if (nearest >= 0) {
            slider.lastOptionClampPosition = nearest
            slider.slideToPosition(nearest)
            slider.invalidate()
        }
    }
}
