/*
 * Wraps one done Activity with its definition's type and name. It builds either cardio or strength
 * values from the activity's duration, distance, sets and kcal as soon as the item is created.
 * Only the two date texts are left until first read.
 */
package app.activityhistory.model

import activity.planning.sync.Activity
import app.activity.instruction.DurationUnit
import app.measure.Distance
import app.measure.Speed
import app.measure.Timestamp
import app.util.unsafeLazy
import velrato.android.activity_core.domain.model.activitydefinition.Type
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One done activity of an exercise's history, with the values its graph and list show.
 */
class ActivityHistoryItem(val activity: Activity, val type: Type?, val name: String? = null) {

    val id: Long get() = activity.localId ?: -1

    /** The day the activity was done for; the modification time where it has none. */
    val date: Timestamp = activity.plannedFor ?: activity.modified

    /**
     * Computed on first read and then kept.
     */
    val dayText = unsafeLazy { date.getDayOfMonth().toString() }

    val monthText = unsafeLazy { SimpleDateFormat("MMM", Locale.getDefault()).format(date.toDate()) }

    val activities: List<Activity> = listOf(activity)

    val note: String? get() = activity.personalNote

    /**
     * A null type, or any type other than cardio, falls back to strength values.
     */
    val typeData: TypeData = if (type == Type.CARDIO) CardioTypeData(activity) else StrengthTypeData(activity)

    abstract class TypeData

    class CardioTypeData(activity: Activity) : TypeData() {
        val speed: Speed = activity.speed
        /** Seconds. */
        val duration: Int = activity.duration.totalSeconds
        val distance: Distance = activity.distance
        val pace = Pace(duration, distance.value)
        val label: String get() = pace.text()
    }

    /** Minutes per distance unit; 0 without a distance. */
    class Pace(private val seconds: Int, private val distance: Float) {
        /**
         * 1500 s over 5 distance units gives 1500 / 60 / 5 = 5.0 minutes per unit.
         */
        fun getValue(): Double = if (distance > 0) seconds / 60.0 / distance else 0.0

        fun text(): String {
            // Rounded to whole seconds, then split into minutes and seconds: 5.1 minutes gives 306
            // s, shown as "5:06". Locale.US keeps the digits ASCII.
            val totalSeconds = Math.round(getValue() * 60)
            return String.format(Locale.US, "%d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }

    /**
     * Only sets counted in reps feed the reps, the volume and the one-rep max. For example, 100 kg
     * for 10 reps estimates 100 × (1 + 10 / 30) ≈ 133.3.
     */
    class StrengthTypeData(activity: Activity) : TypeData() {
        /**
         * Volume uses the same filter: 10 reps at 50 and 8 reps at 60 give 500 + 480 = 980.
         */
        val reps: Int = activity.sets.filter { it.type == DurationUnit.REPS }.sumOf { it.quantity }
        /** Seconds. */
        val duration: Int = activity.duration.totalSeconds
        /** Sum of reps times weight over the sets. */
        val volume: Float = activity.sets.filter { it.type == DurationUnit.REPS }.sumOf { (it.quantity * it.weight.value).toDouble() }.toFloat()
        /**
         * Unlike the rep-based values, this looks at every set, timed ones too; it is 0 when there
         * are no sets.
         */
        val largestWeight: Float = activity.sets.maxOfOrNull { it.weight.value } ?: 0f
        /** The best set's one-repetition maximum estimate: weight × (1 + reps / 30). */
        val estimatedOneRepMax: Float = activity.sets.filter { it.type == DurationUnit.REPS && it.weight.value > 0 }
                .maxOfOrNull { it.weight.value * (1 + it.quantity / 30f) } ?: 0f
        /**
         * Intensity divides this by minutes: 300 kcal over 1800 s gives 300 × 60 / 1800 = 10. A
         * zero duration gives 0.
         */
        val kcal: Int = activity.kcal
        /** kcal per minute. */
        val intensity: Float = if (duration > 0) kcal * 60f / duration else 0f
    }
}
