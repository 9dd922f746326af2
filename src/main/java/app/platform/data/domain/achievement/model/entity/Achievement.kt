/*
 * Fields follow the repository's column order. Any timestamp above zero counts as achieved, so a
 * row read as 0 is unachieved.
 */
package app.platform.data.domain.achievement.model.entity

/**
 * An achievement as the user has it: its definition and the user's progress (0..100) and when it
 * was achieved (ms, 0 if not yet).
 */
data class Achievement(
        val achId: Long,
        val name: String,
        val thumb: String,
        val points: Int,
        val progress: Int,
        val timestampAchieved: Long) {

    fun isAchieved(): Boolean = timestampAchieved > 0
}
