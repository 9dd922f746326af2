package velrato.android.features.habits.presentation.widget.habit.model

import app.habits.model.DayProgress
import app.habits.model.Habit

/**
 * One habit's card of a week: its progress on each day of the week, from the first day of the
 * week on, and today's.
 */
class HabitWidget(
        val habit: Habit,
        val days: List<DayProgress>,
        val today: DayProgress,
        val title: String,
        val subtitle: String)
