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
    /** Weights are shown for definitions that use them. */
    val showWeights get() = activityDefinition.usesWeights

    /** Builds the definition part of the data. */
    object Builder {
        @JvmStatic
        fun build(definition: ActivityDefinition): ActivityDefinition = definition
    }

    companion object {
        @JvmStatic
        fun create(flowConfig: ActivityFlowConfig, activity: Activity, definition: ActivityDefinition) =
                ActivityEditableData(activity, definition, flowConfig)
    }
}
