package workout.filter

import app.common.base.domain.data.entity.activity.ActivityCategory
import app.common.base.domain.data.entity.plan.WorkoutPlanItem
import java.io.Serializable

/**
 * Object to keep track of all filterable values of the workout list, so a filter can be
 * loaded and saved as a whole
 */
data class WorkoutFilter(
    var _searchQuery: String? = "",
    var _showOnlyCreatedByMe: Boolean = false,
    var _difficulty: ActivityCategory? = null,
    var _goals: List<WorkoutPlanItem>? = null,
    var _excludedEquipmentNames: Set<String> = emptySet(),
    var _workoutCreatedByMeCount: Int = 0) : Serializable {

    /**
     * True for a filter built through its constructor. Java deserialization skips field
     * initializers, so a restored filter has this set to false.
     */
    var initialized = true
}
