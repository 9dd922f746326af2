package app.presentation.base

/**
 * Base of presenters that keep their view as a property of their own.
 */
open class BasePresenter2 {
    /** What the activity component hands presenters. */
    var presenterDependency: Any? = null
}
