/*
 * Loads workout history items with a caller-supplied SQL query through the mapper, then fills each
 * item's total and done activity counts with one extra count query per item. The count queries run
 * concurrently, and the list is returned only after all of them finish, so callers get fully
 * filled items. The mapper is lateinit and must be assigned before queryWorkoutHistoryItems is
 * called.
 */
package app.workout.history.model

import activity.db.ActinstTable
import app.database.query.QueryBuilder
import app.database.query.RawQuery
import app.db.plan.PlanInstanceMigration
import app.di.AppComponent
import app.ui.viewutils.getAppComponent
import app.workout.history.mapper.WorkoutHistoryItemMapper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class WorkoutHistoryItemRepository : RawQuery<WorkoutHistoryItem>() {

    lateinit var mapper: WorkoutHistoryItemMapper

    companion object

    // Fills in the total and done activity counts of the given history item.
    private fun fillActivityCounts(item: WorkoutHistoryItem?) {
        if (item == null) return
        // Matches activity instances whose plan instance id equals the one stored on the row with
        // this item's _id, or whose local plan instance id equals the item id directly.
        val queryString = "SELECT  COUNT(*) AS total_activities, SUM(${ActinstTable.doneColumn}) AS done_activities" +
            " FROM ${ActinstTable.tableName}" +
            " WHERE (${ActinstTable.planInstIdColumn} = (SELECT ${PlanInstanceMigration.PLAN_INSTANCE_ID} FROM ${PlanInstanceMigration.tableName} WHERE _id = ${item.itemId})" +
            " OR ${ActinstTable.planInstLocalIdColumn} = ${item.itemId})"
        val countQuery = QueryBuilder().SqlQuery(queryString)
        val reader = (getAppComponent() as AppComponent).database().rawQuery(countQuery.sql, null)

        // COUNT(*) without GROUP BY always yields exactly one row, so moving to the first row
        // lands on the result.
        reader.moveToFirst()
        val done = reader.getInt(reader.getColumnIndexOrThrow("done_activities"))
        val total = reader.getInt(reader.getColumnIndexOrThrow("total_activities"))
        reader.close()

        item.doneActivities = done
        item.totalActivities = total
    }

    suspend fun queryWorkoutHistoryItems(query: String): List<WorkoutHistoryItem> {
        val statements = QueryBuilder().SqlQuery(query)
        val items = queryList(statements.sql, mapper)
        // One async job per item runs in GlobalScope, and awaitAll waits for all of them. The
        // items are updated in place, so the returned list carries the counts.
        items.map {
            GlobalScope.async {
                fillActivityCounts(it)
            }
        }.awaitAll()
        return items
    }
}
