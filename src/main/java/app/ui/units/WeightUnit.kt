package app.ui.units

/**
 * The weight unit system the user picked: kilograms or pounds.
 */
enum class WeightUnit {
    METRIC, IMPERIAL
}
