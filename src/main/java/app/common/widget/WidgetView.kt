/*
 * Callbacks that give a paged list's view its count, page and title.
 */
package app.common.widget

/**
 * A view that shows a paged, counted list under a title.
 */
interface WidgetView {
    fun onItemsCountChanged(itemsCount: Int)
    fun onPageChanged(page: Int)
    fun showTitle(title: String)
}
