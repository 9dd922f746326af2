/*
 * Limits the wheel to whole feet from 4 to 7, with no wrapping, so it stops at each end.
 * inputValue and focus only forward to the picker's value and requestFocus.
 */
package velrato.android.common.ui.picker.height

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** A height picker: Whole feet, 4 to 7. */
class HeightFeetPicker(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    init {
        minValue = 4
        maxValue = 7
        wrapSelectorWheel = false
    }

    /** The value picked. */
    val inputValue: Int
        get() = value

    fun focus() {
        requestFocus()
    }
}
