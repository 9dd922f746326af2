/*
 * Builds a history item from one joined row. ActivityMapper reads the activity, and the definition
 * columns are read only when the query selected them.
 */
package app.activityhistory.model

import activity.planning.sync.ActivityMapper
import android.database.Cursor
import app.db.activitydef.ActivityDefTable
import app.feature.tracking.model.AbstractMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type

/** Reads a history row: the actinst columns and its definition's type (and name, where selected). */
class ActivityHistoryItemMapper(private val activityMapper: ActivityMapper) : AbstractMapper.CursorMapper<ActivityHistoryItem> {
    override fun fromCursor(cursor: Cursor): ActivityHistoryItem {
        val typeIndex = cursor.getColumnIndex(ActivityDefTable.activityTypeColumn)
        // Null when the column is missing, holds NULL, or matches no Type id.
        val type = if (typeIndex < 0 || cursor.isNull(typeIndex)) null else Type.values().firstOrNull { it.id == cursor.getInt(typeIndex) }
        val nameIndex = cursor.getColumnIndex(ActivityDefTable.nameColumn)
        // The name stays null when the query did not select its column.
        return ActivityHistoryItem(activityMapper.fromCursor(cursor), type, if (nameIndex < 0) null else cursor.getString(nameIndex))
    }
}
