/*
 * Bundles an ActivityInfo with values derived from it that stay current. The units and the kcal
 * value are recomputed on every read, and refresh calls back to the screen.
 */
package app.activity.dialog

import app.activity.info.ActivityInfo
import app.activity.info.CalorieCalculator
import app.measure.DistanceUnit
import app.measure.SpeedUnit

/**
 * The activity being edited for the picker listeners: its units, the kcal of its current values
 * (trackingState, stored as the activity's state) and a refresh of the screen showing it.
 */
class ActivityPresenter(
        val activityInfo: ActivityInfo,
        private val calorieCalculator: CalorieCalculator,
        private val onRefresh: () -> Unit
) {
    val distanceUnit: DistanceUnit get() = activityInfo.metrics.unit
    val velocityUnit: SpeedUnit get() = activityInfo.trackingMode.unit
    /**
     * Each read runs the calorie calculation again, so it reflects edits made since the previous
     * read.
     */
    val trackingState: Int get() = calorieCalculator.calculateCaloriesForInfo(activityInfo)

    fun refresh() = onRefresh()
}
