package app.ui.units

/**
 * The distance unit system the user picked: kilometres or miles.
 */
enum class DistanceUnit {
    METRIC, IMPERIAL
}
