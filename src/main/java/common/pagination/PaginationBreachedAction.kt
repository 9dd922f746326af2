/*
 * One-method callback that PaginationHandler calls when its threshold is crossed.
 */
package common.pagination

/** Told when the list is scrolled near the end of what is loaded. */
interface PaginationBreachedAction {
    fun onPageBreached()
}
