package app.common.util.support.core.number.math

/**
 * Number helpers.
 */
object Lists {

    /**
     * Rounds half up: 10.5 gives 11.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}
