/*
 * Holds one step size. Both factories are static for Java callers, and perOne gives a step of 1.
 */
package velrato.android.common.ui.picker

/**
 * The step a value picker moves by.
 */
class Increment(val value: Float) {

    companion object {
        @JvmStatic
        fun getIncrementByValue(value: Float) = Increment(value)

        @JvmStatic
        fun perOne() = Increment(1f)
    }
}
