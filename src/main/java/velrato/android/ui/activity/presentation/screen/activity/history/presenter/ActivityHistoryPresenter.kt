/*
 * Fetches one exercise's history and hands its three parts to the view in a fixed order. open
 * reads the definition id from the view and runs the fetch on the IO dispatcher inside a coroutine
 * on the main dispatcher. It then updates the view on the main dispatcher.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.presenter

import app.activitydefinition.ActivityDefinition
import app.activityhistory.graph.GraphDataItem
import app.activityhistory.interactor.ActivityHistoryRetrieveInteractor
import app.feature.tracking.event.AnalyticsTracker
import app.history.adapter.HistoryItem
import app.rx.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads an exercise's history and hands the graph, the list and the filters to the view. */
class ActivityHistoryPresenter(
        val retrieveInteractor: ActivityHistoryRetrieveInteractor,
        val analyticsInteractor: AnalyticsTracker) {

    /**
     * Must be assigned before open is called.
     */
    lateinit var view: View

    fun open() {
        // Read before launching, so the id is taken on the calling thread.
        val definitionId = view.activityDefinitionRemoteId
        CoroutineScope(Dispatchers.Main).launch {
            val result = try {
                // The scope of withContext is passed on to the interactor.
                withContext(Dispatchers.IO) { retrieveInteractor.retrieve(definitionId, this) }
            } catch (e: Exception) {
                // On failure the error is logged, and the view is left untouched.
                ErrorLogger().call(e)
                return@launch
            }
            // The filters select the graph type, so the graph adapter must exist first.
            view.updateGraphList(result.definition, result.graphItems)
            view.updateList(result.definition, result.listItems)
            view.updateFilterOptions(result.definition)
        }
    }

    interface View {
        val activityLocalId: Long
        val activityDefinitionRemoteId: Long
        fun updateFilterOptions(activityDefinition: ActivityDefinition)
        fun updateGraphList(activityDefinition: ActivityDefinition, graphItems: List<GraphDataItem>)
        fun updateList(activityDefinition: ActivityDefinition, historyItems: List<HistoryItem>)
    }
}
