/*
 * Limits the wheel to inches from 0 to 11, with no wrapping, so it stops at each end. inputValue
 * and focus only forward to the picker's value and requestFocus.
 */
package velrato.android.common.ui.picker.height

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** A height picker: The inches past the whole feet, 0 to 11. */
class HeightInchPicker(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    init {
        minValue = 0
        maxValue = 11
        wrapSelectorWheel = false
    }

    /** The value picked. */
    val inputValue: Int
        get() = value

    fun focus() {
        requestFocus()
    }
}
