/*
 * A NumberPicker formatter that scales each integer step down by a power of ten.
 */
package app.shared.common.ui.format.picker

import android.widget.NumberPicker
import java.util.Locale

/**
 * Shows a picker's step as the value with the unit: with 1 decimal place, step 805 is "80.5 kg".
 */
class PickerFormatter(private val unit: String, private val decimalPlaces: Int) : NumberPicker.Formatter {

    override fun format(step: Int): String {
        val value = step / Math.pow(10.0, decimalPlaces.toDouble())
        // The decimal separator follows the default locale, so step 805 with 1 place shows "80,5
        // kg" in locales that use a comma. With 0 places, step 72 prints "72 kg".
        return String.format(Locale.getDefault(), "%." + decimalPlaces + "f %s", value, unit)
    }
}
