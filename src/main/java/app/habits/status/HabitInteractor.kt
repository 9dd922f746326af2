/*
 * Both loads read the store for the user id that habitFactory's user details give, then sort the
 * result with byType. enable changes the habit in place before saving it. Both fields must be set
 * before any call, or the lateinit access throws.
 */
package app.habits.status

import app.habits.model.Habit
import app.measure.Timestamp
import rx.Single
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitStore

/**
 * The signed-in user's habits: switching one on and reading them from the habit store.
 */
class HabitInteractor {

    lateinit var habitFactory: HabitFactory
    lateinit var habitStore: HabitStore

    /** Stores the habit as enabled and dirty, so the habits sync sends it. */
    fun enable(habit: Habit): Single<Habit> {
        habit.enabled = true
        habit.dirty = true
        // The habits sync sends this time in seconds.
        habit.modified = Timestamp.now()
        return habitStore.save(habit)
    }

    /** The user's habits in the order of the habit types: steps, cardio, strength. */
    fun loadAll(): Single<List<Habit>> = habitStore.loadAll(habitFactory.userDetails.userId.toLong()).map(::byType)

    fun loadEnabled(): Single<List<Habit>> = habitStore.loadEnabled(habitFactory.userDetails.userId.toLong()).map(::byType)

    /**
     * sortedBy orders by the type's position in its enum and is stable, so habits of one type keep
     * the store's order.
     */
    private fun byType(habits: List<Habit>): List<Habit> = habits.sortedBy { it.type.ordinal }
}
