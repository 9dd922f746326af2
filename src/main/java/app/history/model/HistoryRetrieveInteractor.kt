/*
 * Loads, on the IO dispatcher, the active user's done and non-deleted activity instances from the
 * start of the given day to a period end. Each instance is joined with its definition's type and
 * name, and rows come newest first, then by ord. The end is endDate when set, otherwise the end of
 * the day, or of the week when groupedByWeek is true. Both fields are read on every call, so they
 * must be set before it. Each cursor row goes through the mapper and is wrapped in a HistoryItem.
 */
package app.history.model

import activity.db.ActinstTable
import android.database.sqlite.SQLiteDatabase
import app.activityhistory.model.ActivityHistoryItem
import app.activityhistory.model.ActivityHistoryItemMapper
import app.db.activitydef.ActivityDefTable
import app.history.adapter.HistoryItem
import app.measure.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.profile.UserProfile

/** The user's done activities of a day (or of the week from that day when grouped by week), newest first. */
class HistoryRetrieveInteractor(
        private val database: SQLiteDatabase,
        private val userDetails: UserProfile,
        private val mapper: ActivityHistoryItemMapper) {

    var groupedByWeek = false

    /** The period's last moment; null: the end of the day, or of the week. */
    var endDate: Timestamp? = null

    class Result(val day: Timestamp, val items: List<HistoryItem>, val count: Int)

    suspend fun retrieveListItems(day: Timestamp): Result = withContext(Dispatchers.IO) {
        val start = day.startOfDay()
        val end = endDate ?: if (groupedByWeek) start.endOfWeek() else start.endOfDay()
        /**
         * A LEFT JOIN keeps an instance whose definition row is missing, with its type and name
         * columns null.
         */
        val sql = "SELECT ${ActinstTable.tableName}.*, ${ActivityDefTable.tableName}.${ActivityDefTable.activityTypeColumn}, " +
                "${ActivityDefTable.tableName}.${ActivityDefTable.nameColumn} FROM ${ActinstTable.tableName} " +
                "LEFT JOIN ${ActivityDefTable.tableName} ON ${ActinstTable.tableName}.${ActinstTable.actDefIdColumn} = " +
                "${ActivityDefTable.tableName}.${ActivityDefTable.actDefIdColumn} " +
                "WHERE ${ActinstTable.tableName}.${ActinstTable.userIdColumn} = ? AND ${ActinstTable.tableName}.${ActinstTable.doneColumn} = 1 " +
                "AND ${ActinstTable.tableName}.${ActinstTable.deletedColumn} = 0 " +
                "AND ${ActinstTable.tableName}.${ActinstTable.timestampColumn} BETWEEN ? AND ? " +
                "ORDER BY ${ActinstTable.tableName}.${ActinstTable.timestampColumn} DESC, ${ActinstTable.tableName}.${ActinstTable.ordColumn}"
        /**
         * Binds the user id and both bounds in milliseconds as strings. BETWEEN includes both
         * ends, so a row stamped exactly at the end is returned.
         */
        val cursor = database.rawQuery(sql, arrayOf(userDetails.activeUserId.toString(), start.getMillis().toString(), end.getMillis().toString()))
        val items = ArrayList<ActivityHistoryItem>()
        /**
         * use closes the cursor even when the mapper throws part way.
         */
        cursor.use {
            while (it.moveToNext()) {
                items.add(mapper.fromCursor(it))
            }
        }
        Result(start, items.map { HistoryItem(it) }, items.size)
    }
}
