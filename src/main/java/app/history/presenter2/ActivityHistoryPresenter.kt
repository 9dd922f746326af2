/*
 * Starts the history load when open is called by running LoadListCoroutine on a main-thread scope.
 * Any exception it throws is logged instead of crashing the screen.
 */
package app.history.presenter2

import app.history.adapter.HistoryItem
import app.history.model.HistoryRetrieveInteractor
import app.measure.Timestamp
import app.rx.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The history of a day or week: loads its list (LoadListCoroutine) for the view's start time. */
class ActivityHistoryPresenter(val retrieveInteractor: HistoryRetrieveInteractor) {

    /**
     * Assigned by the screen before open, because the load reports its results through it.
     */
    lateinit var view: View

    fun open() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                LoadListCoroutine(this@ActivityHistoryPresenter).run()
            } catch (e: Exception) {
                ErrorLogger().call(e)
            }
        }
    }

    /**
     * The view supplies the period's start and receives the day, the rows, their count and the
     * date to show.
     */
    interface View {
        val startTime: Timestamp
        fun showItems(day: Timestamp, items: List<HistoryItem>)
        fun showCount(day: Timestamp, count: Int)
        fun showDate(day: Timestamp)
    }
}
