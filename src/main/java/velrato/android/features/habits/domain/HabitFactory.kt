/*
 * Builds a new Habit for one HabitType from userDetails and from per-type defaults chosen by when
 * expressions without else, so a new HabitType will not compile here until it gets a branch. Both
 * completion timestamps are set to 0 milliseconds, and created and modified share one reading of
 * the clock.
 */
package velrato.android.features.habits.domain

import app.habits.model.Habit
import app.habits.model.HabitType
import app.measure.Timestamp
import user.profile.UserProfile

/**
 * Makes a new, enabled habit of one type for the signed-in user with the type's starting goal and
 * days. The habit is dirty: it still has to be sent to the API.
 */
class HabitFactory {

    /**
     * create fails with UninitializedPropertyAccessException if this was never assigned.
     */
    lateinit var userDetails: UserProfile

    fun create(type: HabitType): Habit {
        val now = Timestamp.now()
        val never = Timestamp.ofMillis(0L)
        return Habit(
                userId = userDetails.userId.toLong(),
                typeTechnicalValue = type.technicalValue,
                enabled = true,
                dailyGoal = defaultGoal(type),
                preferredDays = defaultDays(type),
                timestampLatestDayCompleted = never,
                timestampLatestWeekCompleted = never,
                created = now,
                modified = now,
                dirty = true)
    }

    /**
     * Each goal is in its type's own unit: 10000 steps, 30 minutes of cardio, 3 strength sets.
     */
    private fun defaultGoal(type: HabitType) = when (type) {
        HabitType.STEPS -> 10000f
        HabitType.CARDIO -> 30f
        HabitType.STRENGTH -> 3f
    }

    // Steps count every day; cardio and strength start on the weekdays the advice names.
    private fun defaultDays(type: HabitType): Set<Habit.PreferredDay> = when (type) {
        HabitType.STEPS -> Habit.PreferredDay.ALL
        HabitType.CARDIO -> setOf(Habit.PreferredDay.MONDAY, Habit.PreferredDay.TUESDAY,
                Habit.PreferredDay.WEDNESDAY, Habit.PreferredDay.THURSDAY, Habit.PreferredDay.FRIDAY)
        HabitType.STRENGTH -> setOf(Habit.PreferredDay.MONDAY, Habit.PreferredDay.THURSDAY)
    }
}
