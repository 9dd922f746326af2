/*
 * Ignores the state's value; any emission brings the page up to date.
 */
package app.myplan.habits.presenter

/**
 * A background sync state: the page is brought up to date.
 */
class SyncStateAction(private val presenter: HabitsPresenter) : z2.t.b<Any?> {
    override fun call(state: Any?) {
        presenter.onSyncEnded()
    }
}
