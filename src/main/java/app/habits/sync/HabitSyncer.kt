/*
 * sync is a suspend function, so it runs only from a coroutine.
 */
package app.habits.sync

/**
 * Syncs the user's habits of one kind with the API.
 */
interface HabitSyncer<T> {
    suspend fun sync()
}
