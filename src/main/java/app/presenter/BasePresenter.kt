/*
 * rxLoader is lateinit, so reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.presenter

import app.feature.tracking.model.RxLoader

/** Base of the presenters that load through an RxLoader. */
open class BasePresenter {
    lateinit var rxLoader: RxLoader
}
