package app.core.habits.settings

import app.habits.model.Habit

/**
 * A habit of the settings list with the subtitle shown under its name.
 */
class HabitSubtitleItem(val habit: Habit, val subtitle: String)
