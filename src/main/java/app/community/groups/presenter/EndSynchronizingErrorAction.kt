/*
 * On a failed sync, hides the loading indicator; the error, which may be null, is not read.
 */
package app.community.groups.presenter

import app.data.errors.ApiException

/**
 * A sync that failed ends the loading indicator.
 */
class EndSynchronizingErrorAction(private val presenter: GroupsPresenter) : z2.t.b<ApiException> {
    override fun call(error: ApiException?) {
        presenter.view.hideLoading()
    }
}
