package velrato.android.features.habits.presentation.screen.settings.detail.model

import app.habits.model.Habit
import velrato.android.common.ui.picker.Increment

/**
 * What the habit settings screen shows of one habit type: texts, the daily goal's range, step and
 * unit, and whether the habit has preferred days.
 */
class HabitSettingsDetailItem(
        val habit: Habit,
        val descriptionResId: Int,
        val adviceResId: Int,
        val minValue: Float,
        val maxValue: Float,
        val increment: Increment,
        val unitResId: Int,
        val usesPreferredDays: Boolean = true)
