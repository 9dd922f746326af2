/*
 * Limits the wheel to whole centimetres from 30 to 250, with no wrapping, so it stops at each end.
 * inputValue and focus only forward to the picker's value and requestFocus.
 */
package velrato.android.common.ui.picker.height

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** A height picker: Centimetres, 30 to 250. */
class HeightMetricPicker(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    init {
        minValue = 30
        maxValue = 250
        wrapSelectorWheel = false
    }

    /** The value picked. */
    val inputValue: Int
        get() = value

    fun focus() {
        requestFocus()
    }
}
