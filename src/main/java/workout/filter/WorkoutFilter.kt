package workout.filter

import app.activity.category.ActivityCategory
import app.common.base.domain.data.entity.plan.WorkoutPlanItem
import java.io.Serializable

/**
 * Object to keep track of all filterable values of the workout list, so a filter can be
 * loaded and saved as a whole
 */
data class WorkoutFilter(
    @JvmField var searchQuery: String? = "",
    @JvmField var showOnlyCreatedByMe: Boolean = false,
    @JvmField var difficulty: ActivityCategory? = null,
    @JvmField var goals: List<WorkoutPlanItem>? = null,
    @JvmField var excludedEquipmentNames: Set<String> = emptySet(),
    @JvmField var workoutCreatedByMeCount: Int = 0) : Serializable {

    /**
     * True for a filter built through its constructor. Java deserialization skips field
     * initializers, so a restored filter has this set to false.
     */
    var initialized = true
}
