/*
 * Suspends while the presenter's retrieve interactor loads list items for the view's start time.
 * It then passes the items, the count and the date to the view, in that order, all keyed by the
 * returned day.
 */
package app.history.presenter2

class LoadListCoroutine(private val presenter: ActivityHistoryPresenter) {

    suspend fun run() {
        val ri = presenter.retrieveInteractor
        val day = presenter.view.startTime

        val result = ri.retrieveListItems(day)

        presenter.view.showItems(result.day, result.items)
        presenter.view.showCount(result.day, result.count)
        presenter.view.showDate(result.day)
    }
}
