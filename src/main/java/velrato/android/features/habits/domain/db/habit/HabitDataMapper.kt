/*
 * Converts a Habit to the columns of one habit row and back. toValues leaves _id out, and
 * fromCursor reads it back as localId. Booleans are stored as 1 and 0 and read back as true only
 * for 1. fromCursor reads the cursor's current row.
 */
package velrato.android.features.habits.domain.db.habit

import android.content.ContentValues
import android.database.Cursor
import app.habits.model.Habit
import app.measure.Timestamp

/**
 * Maps a habit to the columns of table habit and a row of it back to a habit. Timestamps are
 * stored in milliseconds, preferred days as their comma-joined short codes.
 */
class HabitDataMapper {

    fun toValues(habit: Habit): ContentValues = ContentValues().apply {
        put("remote_id", habit.remoteId)
        put("user_id", habit.userId)
        put("type", habit.typeTechnicalValue)
        put("enabled", if (habit.enabled) 1 else 0)
        put("daily_goal", habit.dailyGoal)
        put("preferred_days", habit.preferredDaysText)
        put("last_day_completed", habit.timestampLatestDayCompleted.getMillis())
        put("last_week_completed", habit.timestampLatestWeekCompleted.getMillis())
        put("dirty", if (habit.dirty) 1 else 0)
        put("created", habit.created.getMillis())
        put("modified", habit.modified.getMillis())
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the query lacks a column.
     */
    fun fromCursor(cursor: Cursor): Habit = Habit(
            localId = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            remoteId = cursor.getString(cursor.getColumnIndexOrThrow("remote_id")),
            userId = cursor.getLong(cursor.getColumnIndexOrThrow("user_id")),
            typeTechnicalValue = cursor.getString(cursor.getColumnIndexOrThrow("type")),
            enabled = cursor.getInt(cursor.getColumnIndexOrThrow("enabled")) == 1,
            dailyGoal = cursor.getFloat(cursor.getColumnIndexOrThrow("daily_goal")),
            preferredDays = toDays(cursor.getString(cursor.getColumnIndexOrThrow("preferred_days"))),
            timestampLatestDayCompleted = Timestamp.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("last_day_completed"))),
            timestampLatestWeekCompleted = Timestamp.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("last_week_completed"))),
            created = Timestamp.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("created"))),
            modified = Timestamp.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("modified"))),
            dirty = cursor.getInt(cursor.getColumnIndexOrThrow("dirty")) == 1)

    fun toDays(text: String?): Set<Habit.PreferredDay> {
        // Null text is split like empty text. Codes must match whole, with no trimming, so a code
        // with a space beside it matches no day.
        val codes = text.orEmpty().split(",")
        // The result follows PreferredDay's declaration order, drops unknown codes and ignores
        // duplicates.
        return Habit.PreferredDay.values().filter { codes.contains(it.value) }.toSet()
    }
}
