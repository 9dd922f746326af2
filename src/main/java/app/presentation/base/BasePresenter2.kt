package app.presentation.base

/**
 * Base of presenters that keep their view as a property of their own.
 */
open class BasePresenter2
