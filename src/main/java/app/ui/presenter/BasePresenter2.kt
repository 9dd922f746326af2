package app.ui.presenter

/** Base of the presenters that track their screen when it is shown. */
abstract class BasePresenter2 {
    /** Tracks the screen; the default tracks nothing. */
    open fun trackClick() {
    }
}
