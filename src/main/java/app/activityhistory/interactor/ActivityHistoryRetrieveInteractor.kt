/*
 * Holds the two repositories that the history screen needs. It hands them, with the definition id,
 * to ListItemsCoroutine, which builds the Result.
 */
package app.activityhistory.interactor

import activity.db.ActinstTable
import app.activitydefinition.ActivityDefinition
import app.activityhistory.graph.GraphDataItem
import app.activityhistory.model.ActivityHistoryItem
import app.db.activitydef.ActivityDefTable
import app.db.activitydef.ActivityDefinitionRepository
import app.feature.tracking.model.AbstractMapper
import app.history.adapter.HistoryItem
import user.profile.UserProfile

/** What an exercise's history screen loads: its definition and its done activities. */
class ActivityHistoryRetrieveInteractor(
        val definitionRepository: ActivityDefinitionRepository,
        val activityHistoryRepository: ActivityHistoryRepository) {

    /**
     * Runs ListItemsCoroutine in the caller's scope; the call suspends until its Result is ready.
     */
    suspend fun retrieve(definitionId: Long, scope: kotlinx.coroutines.CoroutineScope): Result =
            ListItemsCoroutine(this, definitionId)(scope)

    class Result(val definition: ActivityDefinition, val graphItems: List<GraphDataItem>, val listItems: List<HistoryItem>)

    /** The user and the row mapper of the history query, and its table-qualified column names. */
    class ActivityHistoryRepository(
            val userDetails: UserProfile,
            val activityHistoryItemMapper: AbstractMapper.CursorMapper<ActivityHistoryItem>) {

        // Puts the table name in front of a column: "kcal" becomes the actinst table name, a dot
        // and kcal. A name that both tables share then stays unambiguous in a joined query.
        fun instanceColumn(column: String): String = ActinstTable.tableName + "." + column

        fun definitionColumn(column: String): String = ActivityDefTable.tableName + "." + column
    }
}
