/*
 * Estimates how long an activity takes, in seconds, from either an Activity or an
 * ActivityEditableData. Both entry points unpack the same values and delegate to
 * calculateDuration. Cardio uses the stored duration plus optional rest, while every other type
 * derives its time from the sets.
 */
package activity.planning.sync

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import app.activity.instruction.DurationUnit
import app.activity.instruction.Instruction
import app.format.Duration
import velrato.android.activity_core.domain.model.activitydefinition.Type
import java.util.concurrent.TimeUnit

class DurationCalculator {

    fun calculateActivityDuration(activity: Activity, type: Type, includeRest: Boolean): Duration {
        return calculateDuration(activity.duration, type, activity.restPeriodAfterExercise, activity.setType, activity.sets, includeRest)
    }

    fun calculateEditableDuration(data: ActivityEditableData, includeRest: Boolean): Duration {
        return calculateDuration(data.duration, data.definition.type, data.restPeriodAfterExercise, data.setType, data.sets, includeRest)
    }

    fun calculateDuration(duration: Duration, type: Type, restPeriodAfterExercise: Int?, setType: DurationUnit, sets: List<Instruction>, includeRest: Boolean): Duration {
        var estimatedDuration: Int

        if (type == Type.CARDIO) {
            estimatedDuration = duration.totalSeconds

            if (includeRest) {
                // A rest value that is null or at most 0 falls back to 30 seconds. For example, a
                // 600-second duration with no rest set gives 630 when rest is included.
                estimatedDuration += if (restPeriodAfterExercise != null && restPeriodAfterExercise > 0) {
                    restPeriodAfterExercise
                } else {
                    // default rest in seconds when none is set
                    30
                }
            }
        } else {
            // For reps, the summed quantity is multiplied by 4 seconds, so sets of 10 and 8 reps
            // give 18 × 4 = 72. For any other unit, the quantities are summed and used as seconds
            // directly. Empty sets give 0.
            if (setType == DurationUnit.REPS) {
                estimatedDuration = sets.sumBy { it.quantity } * avgTimePerRepInSeconds
            } else {
                estimatedDuration = sets.sumBy { it.quantity }
            }

            if (includeRest) {
                // Rest for non-cardio types is the sum of each set's count and ignores
                // restPeriodAfterExercise. For example, counts of 20 and 20 add 40 seconds.
                estimatedDuration += sets.sumBy { it.count }
            }
        }

        return Duration(estimatedDuration.toLong(), TimeUnit.SECONDS)
    }

    companion object {
        const val avgTimePerRepInSeconds = 4
    }
}
