/*
 * Handles a sync event code: only 0 on a loaded page reloads it; every other case, including 0
 * before the first load, hides the loading indicator.
 */
package app.community.groups.presenter

/**
 * 0: a background sync ended, so a loaded page reloads; 1: the sync was cancelled, so the loading
 * indicator goes.
 */
class SyncEventAction(private val event: Int, private val presenter: GroupsPresenter) : z2.t.b<Void?> {
    override fun call(ignored: Void?) {
        if (event == 0 && presenter.loaded) {
            presenter.loadGroups()
        } else {
            presenter.view.hideLoading()
        }
    }
}
