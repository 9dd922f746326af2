/*
 * Only hides the indicator; the header and widgets are not refreshed on this path.
 */
package app.myplan.habits.presenter

import app.data.errors.ApiException

/**
 * A failed sync stops the refresh indicator.
 */
class SyncErrorAction(private val presenter: HabitsPresenter) : z2.t.b<ApiException> {
    override fun call(error: ApiException) {
        presenter.view.hideRefreshIndicator()
    }
}
