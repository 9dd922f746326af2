/*
 * Added to a RecyclerView; dx and dy are ignored, so any scroll, even an upward one, runs the
 * handler's check.
 */
package common.pagination

import androidx.recyclerview.widget.RecyclerView

/** Hands the list's scrolls to its pagination handler. */
class PaginationScrollListener(private val handler: PaginationHandler) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        handler.onScrolled()
    }
}
