/*
 * Builds one history item from the cursor's current row; the caller moves the cursor, and each
 * column is looked up by name on every call.
 */
package app.workout.history.mapper

import android.database.Cursor
import app.feature.tracking.model.AbstractMapper
import app.measure.Timestamp
import app.workout.history.model.WorkoutHistoryItem

/**
 * Reads a workout history row: the plan instance's local id (_id), start_date and end_date, and its
 * plan's duration and name (subtitle where the query selects one). The activity counts start at 0;
 * the repository fills them in.
 */
class WorkoutHistoryItemMapper : AbstractMapper.CursorMapper<WorkoutHistoryItem> {
    override fun fromCursor(cursor: Cursor): WorkoutHistoryItem {
        // getColumnIndex gives -1 when the query selects no subtitle, and that becomes a null
        // subtitle; every other column is required, and getColumnIndexOrThrow throws
        // IllegalArgumentException when one is missing.
        val subtitleIndex = cursor.getColumnIndex("subtitle")
        // Both dates are read as millisecond values and wrapped as Timestamps, while duration
        // stays a raw long.
        return WorkoutHistoryItem(
                cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                Timestamp.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("start_date"))),
                Timestamp.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("end_date"))),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                if (subtitleIndex < 0) null else cursor.getString(subtitleIndex),
                0, 0)
    }
}
