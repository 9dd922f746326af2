package app.core.common.base.util.view

/**
 * Formatting helpers for measured values.
 */
object ViewUtils {

    /**
     * Whole values print without decimals, others with one: 3.0 gives "3" and 2.75 gives "2.8".
     * The device locale picks the decimal separator.
     */
    @JvmStatic
    fun formatValue(value: Float): String =
        if (value % 1f == 0f) value.toInt().toString() else String.format("%.1f", value)
}
