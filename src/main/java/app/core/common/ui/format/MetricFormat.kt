/*
 * Formats metric floats for display and holds the weight precision.
 */
package app.core.common.ui.format

import java.util.Locale

/**
 * Formats a body metric value with the number of decimal places its definition allows.
 */
class MetricFormat {

    /**
     * For example, 72.46f with 1 gives "72.5" and with 0 gives "72"; the decimal separator follows
     * the default locale.
     */
    fun format(value: Float, decimalPlaces: Int): String =
            String.format(Locale.getDefault(), "%." + decimalPlaces + "f", value)

    companion object {
        /** Weights are shown and picked to one decimal place. */
        @JvmStatic
        fun weightNumbersAfterComma(): Int = 1
    }
}
