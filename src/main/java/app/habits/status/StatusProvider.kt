package app.habits.status

/**
 * Source of the habit status lines; HabitStatusHolder keeps one.
 */
class StatusProvider
