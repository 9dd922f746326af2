/*
 * Reloads the presenter's current week in place, without the loader, on every call, whatever the
 * SyncType.
 */
package velrato.android.features.habits.presentation.screen.history.presenter

import app.sync2.SyncType

/**
 * A finished sync loads the shown week again.
 */
class SyncSubscriber(private val presenter: HabitsOverviewPresenter) : z2.t.b<SyncType> {
    override fun call(type: SyncType) {
        presenter.refreshData()
    }
}
