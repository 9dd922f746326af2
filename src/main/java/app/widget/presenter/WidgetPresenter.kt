/*
 * Holds no state or logic; it only nests the contract a page implements to hear of visibility
 * changes, scroll resets, section changes and messages.
 */
package app.widget.presenter

/**
 * A home page told by the home when it is shown or hidden.
 */
class WidgetPresenter {

    interface WidgetView {
        fun markHidden()
        fun onBecomeVisible()
        fun isViewVisible(): Boolean
        fun resetScroll()
        fun onSectionScrolled(section: Int)
        fun onSectionChanged(section: Int)
        fun showMessage(message: String)
    }
}
