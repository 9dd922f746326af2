/*
 * Lists the habit kinds, pairing each stored technical value with its icon, color, name and long
 * description resources. fromTechnicalValue maps a stored value back to its constant.
 */
package app.habits.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.ColorResources
import app.core.CoreStrings
import app.core.DrawableResources

enum class HabitType(
        val technicalValue: String,
        @DrawableRes
        val iconResId: Int,
        @ColorRes
        val colorResId: Int,
        @StringRes
        val nameResId: Int,
        @StringRes
        val summaryResId: Int) {
    STEPS("steps",
            DrawableResources.ic_steps,
            ColorResources.habit_steps,
            CoreStrings.habit_steps_name,
            CoreStrings.habit_steps_description_long),
    CARDIO("cardio",
            DrawableResources.ic_heart,
            ColorResources.habit_cardio,
            CoreStrings.habit_cardio_name,
            CoreStrings.habit_cardio_description_long),
    STRENGTH("strength",
            DrawableResources.ic_workout_blue,
            ColorResources.habit_strength,
            CoreStrings.habit_strength_name,
            CoreStrings.habit_strength_description_long);

    companion object {
        /**
         * Scans all constants and compares exactly, so cardio yields CARDIO while Cardio or an
         * unknown value yields null, which Habit.type turns into an exception.
         */
        fun fromTechnicalValue(technicalValue: String) =
                values().find { it.technicalValue == technicalValue }
    }
}
