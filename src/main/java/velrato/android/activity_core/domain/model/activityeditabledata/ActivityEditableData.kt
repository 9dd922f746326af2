/*
 * Wraps one Activity with its ActivityDefinition and ActivityFlowConfig as the state of an editing
 * screen. The activity's fields and the definition's flags are exposed as read-through properties,
 * so each read reflects the current activity. copy(sets) swaps in new instructions without
 * touching the original activity, and create builds the same data but takes the flow config as its
 * first argument.
 */
package velrato.android.activity_core.domain.model.activityeditabledata

import activity.planning.sync.Activity
import app.activitydefinition.ActivityDefinition
import app.activity.instruction.Instruction
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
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
    val distance get() = activity.distance
    val speed get() = activity.speed
    /**
     * A null rest period reads as 0 here, while restPeriodAfterExercise keeps the null.
     */
    val restCount get() = activity.restPeriodAfterExercise ?: 0
    /** Cardio tiles show distance and speed for definitions that track distance. */
    val cardio get() = Cardio(activityDefinition.hasDistance)
    /** Activities here carry no interval value. */
    val interval get() = Interval(null)

    /** A copy whose activity carries [sets]; this data's activity keeps its own list. */
    fun copy(sets: List<Instruction>): ActivityEditableData {
        // Serializing and reading back gives a deep copy of the activity, so nothing inside it is
        // shared. This throws if anything the activity holds is not Serializable.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(activity) } }.toByteArray()
        val activityCopy = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as Activity
        activityCopy.sets = sets
        // The generated copy keeps the same definition and flow config objects; only the activity
        // is new.
        return copy(activity = activityCopy)
    }

    data class Cardio(val showDistance: Boolean)
    data class Interval(val intervalValue: Int?)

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
