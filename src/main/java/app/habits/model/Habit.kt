/*
 * Models a user's habit with local and remote identity, a goal, preferred weekdays, completion and
 * modification timestamps, and a dirty flag. Derived properties resolve the stored type value to a
 * HabitType and format the goal and the days as text.
 */
package app.habits.model

import app.habits.base.HabitBase
import app.measure.Timestamp
import app.plan.sync.Logger
import java.text.NumberFormat
import java.util.Calendar

class Habit(
        val localId: Long? = null,
        var remoteId: String? = null,
        val userId: Long,
        val typeTechnicalValue: String,
        var enabled: Boolean,
        val dailyGoal: Float,
        var preferredDays: Set<out PreferredDay>,
        var timestampLatestDayCompleted: Timestamp,
        var timestampLatestWeekCompleted: Timestamp,
        val created: Timestamp,
        var modified: Timestamp,
        var dirty: Boolean
) : HabitBase() {

    val type: HabitType
            get() = HabitType.fromTechnicalValue(typeTechnicalValue)!!

    /**
     * Formatted once at construction with the locale Logger.currentLocale() returns then, so later
     * locale changes don't update it.
     */
    val dailyGoalText: String = NumberFormat.getNumberInstance(Logger.currentLocale()).format(dailyGoal)

    val preferredDaysText: String
        get() = preferredDays.joinToString(separator = ",") { it.value }

    enum class PreferredDay(val value: String, val dayIndex: Int) {
        MONDAY("mo", Calendar.MONDAY),
        TUESDAY("tu", Calendar.TUESDAY),
        WEDNESDAY("we", Calendar.WEDNESDAY),
        THURSDAY("th", Calendar.THURSDAY),
        FRIDAY("fr", Calendar.FRIDAY),
        SATURDAY("sa", Calendar.SATURDAY),
        SUNDAY("su", Calendar.SUNDAY);

        companion object {
            @JvmField
            val ALL = setOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)
        }
    }
}
