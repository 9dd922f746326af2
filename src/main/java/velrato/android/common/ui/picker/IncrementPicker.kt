/*
 * Wraps a NumberPicker that counts whole steps, where steps is 10 to the power of increment. Each
 * setter recomputes the range at once, so minValue, maxValue and increment can be set in any
 * order. value converts between the number shown and the picker's step index.
 */
package velrato.android.common.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker

/**
 * Picks a value between [minValue] and [maxValue] in steps of one [increment]th decimal place
 * (increment 1: steps of 0.1).
 */
class IncrementPicker(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val picker = NumberPicker(context).also {
        it.wrapSelectorWheel = false
        addView(it)
    }

    var minValue: Int = 0
        set(value) {
            field = value
            refresh()
        }

    var maxValue: Int = 0
        set(value) {
            field = value
            refresh()
        }

    var increment: Int = 0
        set(value) {
            field = value
            refresh()
        }

    /**
     * Increment 1 gives 10 steps per unit, so 72.5 is held as index 725.
     */
    private val steps: Float
        get() = Math.pow(10.0, increment.toDouble()).toFloat()

    /** The value shown; one outside the range (or none) shows the nearest end. */
    var value: Float
        get() = inputValue
        set(value) {
            // NaN maps to picker.minValue, the lowest index.
            picker.value = if (value.isNaN()) picker.minValue else Math.round(value * steps)
        }

    /** The value picked. */
    val inputValue: Float
        get() = picker.value / steps

    fun setFormatter(formatter: NumberPicker.Formatter) {
        picker.setFormatter(formatter)
    }

    /** Applies the range in steps and redraws the value. */
    fun refresh() {
        val current = picker.value
        picker.minValue = 0
        // The larger bound is taken as the top, so the range never runs backwards. Min 40 and max
        // 150 with increment 1 span indexes 400 to 1500.
        picker.maxValue = Math.round(Math.max(minValue, maxValue) * steps)
        picker.minValue = Math.round(minValue * steps)
        // Putting the old index back after the range changes keeps the value wherever it still
        // fits.
        picker.value = current
        picker.invalidate()
    }
}
