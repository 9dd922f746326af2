package velrato.android.features.habits.presentation.screen.settings.detail.model

import app.habits.model.Habit
import app.measure.Timestamp

/**
 * Turns the screen's choices into the habit to store.
 */
class HabitSettingsDetailInteractor {

    /** The preferred days of the given Calendar day numbers. */
    fun toPreferredDays(dayIndexes: Set<Int>): Set<Habit.PreferredDay> =
            Habit.PreferredDay.values().filter { dayIndexes.contains(it.dayIndex) }.toSet()

    /** The habit with the new goal and days, changed now and waiting to be sent. */
    fun update(habit: Habit, dailyGoal: Float, days: Set<Habit.PreferredDay>): Habit = Habit(
            localId = habit.localId,
            remoteId = habit.remoteId,
            userId = habit.userId,
            typeTechnicalValue = habit.typeTechnicalValue,
            enabled = habit.enabled,
            dailyGoal = dailyGoal,
            preferredDays = days,
            timestampLatestDayCompleted = habit.timestampLatestDayCompleted,
            timestampLatestWeekCompleted = habit.timestampLatestWeekCompleted,
            created = habit.created,
            modified = Timestamp.now(),
            dirty = true)
}
