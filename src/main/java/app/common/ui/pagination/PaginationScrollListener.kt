/*
 * Forwards every scroll, including the zero-distance call a RecyclerView makes after a layout that
 * changes the visible items, so a short first page can still trigger a request.
 */
package app.common.ui.pagination

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the handler each time the list scrolls.
 */
class PaginationScrollListener(private val handler: PaginationHandler) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        handler.onScrolled()
    }
}
