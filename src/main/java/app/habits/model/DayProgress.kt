/*
 * Holds one day's progress toward a goal, with derived completion and percentages.
 */
package app.habits.model

import app.measure.Timestamp

class DayProgress(
        val day: Timestamp,
        val goal: Float,
        val current: Float,
        pending: Float = 0f) {

    val isCompleted: Boolean
        get() = current >= goal

    val currentPercent = current / goal * 100.0f

    /**
     * Goal 4, current 3 and pending 1 gives 75 + 25 = 100.
     */
    val totalPercent = currentPercent + pending / goal * 100.0f
}
