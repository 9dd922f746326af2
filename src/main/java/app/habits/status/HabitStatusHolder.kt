/*
 * Holds a status provider, a user profile and the message shape that describes done and planned
 * days.
 */
package app.habits.status

import user.profile.UserProfile

class HabitStatusHolder {

    /**
     * Both must be assigned before any read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var statusProvider: StatusProvider
    lateinit var dataSource: UserProfile

    class StatusMessage(
        val dayCount: Int,
        val case: CompletionState,
        val planned: Boolean = false,
        val messagePrefix: String = "",
        val messageSuffix: String = ""
    ) {
        enum class CompletionState {
            NONE_DONE_NONE_PLANNED,
            NONE_DONE_SOME_PLANNED,
            SOME_DONE_NONE_PLANNED,
            SOME_DONE_SOME_PLANNED
        }
    }
}
