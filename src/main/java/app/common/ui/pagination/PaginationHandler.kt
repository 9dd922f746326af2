/*
 * loading starts as true, so nothing is requested until loadNextPage is first called. Each request
 * sets it back to true until the next loadNextPage.
 */
package app.common.ui.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks its listener for more items once the list is scrolled to its end, one request at a time:
 * [loadNextPage] allows the next request once a page has come in.
 */
class PaginationHandler(val recyclerView: RecyclerView, val layoutManager: LinearLayoutManager, val pageSize: Int) {

    /** Asked for the next page. */
    interface LoadListener {
        fun onLoadMore()
    }

    var loadListener: LoadListener? = null
    var loading = true

    fun loadNextPage() {
        loading = false
    }

    /** Called on scrolling: at the end of the list, asks for the next page unless one is on its way. */
    fun onScrolled() {
        val count = layoutManager.itemCount
        // With 20 items, the request fires once the item at position 19 is visible; an empty list
        // never requests.
        if (!loading && count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            loading = true
            loadListener?.onLoadMore()
        }
    }
}
