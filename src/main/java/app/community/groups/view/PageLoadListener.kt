/*
 * Works out the next stream page from the number of stream rows shown, fetches it through the
 * presenter and appends it to the list.
 */
package app.community.groups.view

import app.common.ui.pagination.PaginationHandler
import app.ui.messageitem.StreamItem

/**
 * Loads the stream page after the ones shown and adds it to the list; a full page lets the next
 * one be asked for.
 */
class PageLoadListener(private val fragment: GroupsFragment) : PaginationHandler.LoadListener {
    override fun onLoadMore() {
        val presenter = fragment.presenter
        val pageSize = fragment.paginationHandler.pageSize
        val shown = presenter.items.count { it is StreamItem }
        // Only a whole number of full pages means more may follow: with a page size of 20, 40 rows
        // shown asks for page 3, and 35 shown stops.
        if (shown == 0 || shown % pageSize != 0) {
            return
        }
        presenter.subscriptions.a(presenter.retrieveContent(shown / pageSize + 1).k(z2.t.b<List<StreamItem>> { page ->
            presenter.items.addAll(page)
            fragment.setItems(presenter.items)
            if (page.size == pageSize) {
                fragment.loadNextPage()
            }
        }, z2.t.b<Throwable> { fragment.showError() }))
    }
}
