/*
 * PaginationScrollListener calls onScrolled on every scroll; breachedAtCount makes sure each item
 * count fires the listener at most once.
 */
package common.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the last visible row comes within [threshold] rows of the end; it
 * asks once per item count, until [reset].
 */
class PaginationHandler(val recyclerView: RecyclerView, private val layoutManager: LinearLayoutManager, private val threshold: Int) {

    var onPageBreachListener: PaginationBreachedAction? = null
    private var breachedAtCount = -1

    fun onScrolled() {
        val count = layoutManager.itemCount
        // Example: with 50 items and threshold 5, last visible position 45 fires; after that
        // nothing fires until the count changes.
        if (count > 0 && count != breachedAtCount && layoutManager.findLastVisibleItemPosition() >= count - threshold) {
            breachedAtCount = count
            onPageBreachListener?.onPageBreached()
        }
    }

    fun reset() {
        // Needed when a new list has the same count as the one that fired, which would otherwise
        // stay silent.
        breachedAtCount = -1
    }
}
