/*
 * kind does not change the outcome: both kinds go through onSyncEnded.
 */
package app.myplan.habits.presenter

/**
 * The sync service's state (kind 0) or result (kind 1): either way the refresh indicator goes and
 * the page is brought up to date.
 */
class SyncServiceStateAction(private val kind: Int, private val presenter: HabitsPresenter) : z2.t.b<Any?> {
    override fun call(state: Any?) {
        presenter.onSyncEnded()
    }
}
