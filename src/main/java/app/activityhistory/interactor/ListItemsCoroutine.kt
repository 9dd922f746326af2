/*
 * Loads one activity definition's history for the active user. It starts the definition lookup,
 * then builds and starts a query for that definition's done, non-deleted instances up to the end
 * of today. It awaits both results and returns the definition with graph items ordered oldest
 * first and adapter items ordered newest first.
 */
package app.activityhistory.interactor

import app.history.adapter.HistoryItem
import app.activityhistory.model.ActivityHistoryItem
import app.activityhistory.graph.ActivityHistoryGraphItemCardio
import app.activityhistory.graph.ActivityHistoryGraphItemStrength
import app.activityhistory.graph.GraphDataItem
import app.database.query.CursorListMapper
import app.database.query.QueryBuilder
import app.database.query.SelectDatabaseOperation
import activity.db.ActinstTable
import app.db.activitydef.ActivityDefTable
import app.measure.Timestamp
import app.extensions.toDeferred as asyncSingle
import kotlinx.coroutines.CoroutineScope

class ListItemsCoroutine(private val interactor: ActivityHistoryRetrieveInteractor, private val definitionId: Long) {

    //returns an ActivityHistoryRetrieveInteractor.Result object which houses the data
    // containing all activity definition details and all (done) activity instances performed with that definition
    suspend operator fun invoke(scope: CoroutineScope):
            ActivityHistoryRetrieveInteractor.Result {

        // the definition request runs while the history query is built and started
        val activityDefinitionRequest = scope.asyncSingle(interactor.definitionRepository.findById(definitionId))

        val repository = interactor.activityHistoryRepository
        // Cutting off at the end of today keeps instances later today and leaves out any dated on
        // future days.
        val endTime = Timestamp.now().endOfDay().getMillis()

        val query = QueryBuilder()
        // All instance columns are selected, plus the joined definition's type, reps and duration.
        query.select(repository.instanceColumn("*"),
                repository.definitionColumn(ActivityDefTable.activityTypeColumn),
                repository.definitionColumn(ActivityDefTable.defRepsColumn),
                repository.definitionColumn(ActivityDefTable.defDurationColumn))
        query.addComparison("FROM", ActinstTable.tableName)
        query.addComparison("LEFT JOIN", ActivityDefTable.tableName)
        query.addComparison("ON", String.format("%s.%s = %s.%s",
                ActinstTable.tableName, ActinstTable.actDefIdColumn,
                ActivityDefTable.tableName, ActivityDefTable.actDefIdColumn))
        // Each comparison below is followed by its value: the definition id, the active user,
        // deleted 0, done 1 and a timestamp no later than endTime.
        query.addComparison("WHERE", repository.instanceColumn(ActinstTable.actDefIdColumn))
        query.whereEquals(definitionId)
        query.addComparison("AND", repository.instanceColumn(ActinstTable.userIdColumn))
        query.whereEquals(repository.userDetails.activeUserId)
        query.addComparison("AND", repository.instanceColumn(ActinstTable.deletedColumn))
        query.whereEquals(0)
        query.addComparison("AND", repository.instanceColumn(ActinstTable.doneColumn))
        query.whereEquals(1)
        query.addComparison("AND", repository.instanceColumn(ActinstTable.timestampColumn))
        query.whereLessOrEqual(endTime)
        query.addComparison("ORDER BY", ActinstTable.timestampColumn + " DESC")

        // Each cursor row is mapped with the repository's activityHistoryItemMapper.
        val historyRequest = scope.asyncSingle(
                SelectDatabaseOperation(query.build()).execute()
                        .d(CursorListMapper(repository.activityHistoryItemMapper)))

        // The !! throws a NullPointerException when no definition is found, which fails the whole
        // call.
        val actDef = activityDefinitionRequest.await()!!
        // newest first, as ordered by the query
        @Suppress("UNCHECKED_CAST")
        val activityHistoryItems = historyRequest.await() as List<ActivityHistoryItem>

        val graphList : List<GraphDataItem>
        val adapterList : List<HistoryItem>

        // cardio definitions get cardio graph items, all others strength graph items,
        // both running from the oldest to the newest instance
        graphList = if(actDef.isCardio) {
            // Reversing turns query timestamps 30, 20, 10 into 10, 20, 30 for the graph.
            activityHistoryItems.reversed().map { ActivityHistoryGraphItemCardio(it) }
        } else {
            activityHistoryItems.reversed().map { ActivityHistoryGraphItemStrength(it) }
        }

        // creating a list of HistoryItems from the ActivityHistoryItems
        adapterList = activityHistoryItems.map { HistoryItem(it) }

        // The graph and adapter lists hold the same instances in opposite orders.
        return ActivityHistoryRetrieveInteractor.Result(actDef, graphList, adapterList)
    }

}
