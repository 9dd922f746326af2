/*
 * Estimates calories burned as hours of non-rest exercise times body weight in kilograms times the
 * activity's MET value, capped at 5000. Each entry point gets a weight (the profile's active
 * weight unless one is passed), converts it to kilograms, asks the duration calculator for the
 * duration without rest, and hands these to calculateCaloriesFromDuration. All three lateinit
 * collaborators must be assigned before any entry point other than calculateCaloriesFromDuration
 * is called.
 */
package app.activity.info

import activity.planning.sync.Activity2
import activity.planning.sync.DurationCalculator
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import app.measure.Weight
import user.profile.UserProfile
import app.format.UnitConverter
import velrato.android.activity_core.domain.model.activitydefinition.Type
import kotlin.math.min

class CalorieCalculator {

    lateinit var durationCalculator: DurationCalculator
    lateinit var weightConverter: UnitConverter
    lateinit var userDetails: UserProfile

    /**
     * JvmOverloads gives Java callers a one-argument form that reads the profile weight at call
     * time; a null activity throws on the !! below.
     */
    @JvmOverloads
    fun calculateCalories(activityInfo: ActivityInfo, weight: Weight = userDetails.activeWeight): Int {
        val weightInKg = weightConverter.convertToKg(weight)

        val totalDuration = durationCalculator.calculateActivityDuration(activityInfo.activity!!, type = activityInfo.activityDefinition.type, includeRest = false)

        return calculateCaloriesFromDuration(weightInKg.getValue(), totalDuration.totalSeconds, activityInfo.activityDefinition.met)
    }

    fun calculateCaloriesFromDuration(weight: Float, durationInSeconds: Int, met: Float): Int {
        // Float division keeps fractions, so 1800 seconds gives 0.5 hours.
        val durationInHours = durationInSeconds / (60.0f * 60.0f)

        // With 0.5 hours, 70 kg and a MET of 8 this gives 280; toInt drops any fraction.
        val calories = (durationInHours * weight * met).toInt()

        // Never return more than MAX_CALORIES calories.
        return min(calories, MAX_CALORIES)
    }

    fun calculateCaloriesForActivity(activity: Activity2, activityType: Type, met: Float): Int {
        val weight = userDetails.activeWeight
        val weightInKg = weightConverter.convertToKg(weight)

        val totalDuration = durationCalculator.calculateActivityDuration(activity, activityType, includeRest = false)

        return calculateCaloriesFromDuration(weightInKg.getValue(), totalDuration.totalSeconds, met.toFloat())
    }

    fun calculateCaloriesForEditableActivity(activityEditableData: ActivityEditableData): Int {
        val weight = userDetails.activeWeight
        val weightInKg = weightConverter.convertToKg(weight)

        val met = activityEditableData.activityDefinition.met
        val totalDuration = durationCalculator.calculateEditableDuration(activityEditableData, includeRest = false)

        return calculateCaloriesFromDuration(weightInKg.getValue(), totalDuration.totalSeconds, met.toFloat())
    }

    /**
     * Same as calling calculateCalories with only the info, so it uses the profile weight.
     */
    fun calculateCaloriesForInfo(activityInfo: ActivityInfo): Int {
        return calculateCalories(activityInfo)
    }

    companion object {
        private const val MAX_CALORIES = 5000
    }

}
