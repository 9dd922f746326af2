package velrato.android.activity_core.domain.model.activityeditabledata

import activity.planning.sync.Activity
import app.activitydefinition.ActivityDefinition
import java.io.Serializable

/**
 * An activity being edited, with its definition and how the flow that opened it may change it.
 */
data class ActivityEditableData(val activity: Activity,
                                val activityDefinition: ActivityDefinition,
                                val flowConfig: ActivityFlowConfig = ActivityFlowConfig()) : Serializable {
    val definition get() = activityDefinition
    val duration get() = activity.duration
    val restPeriodAfterExercise get() = activity.restPeriodAfterExercise
    val setType get() = activity.setType
    val sets get() = activity.sets
}
