/*
 * Reacts to finished syncs: only the configured type, and only once the page has loaded, refreshes
 * the group list.
 */
package app.community.groups.presenter

import app.sync2.SyncType

/**
 * When the given type has synced, shows the fresh group cards.
 */
class GroupSyncAction(private val presenter: GroupsPresenter, private val type: SyncType) : z2.t.b<SyncType> {
    override fun call(synced: SyncType?) {
        if (synced == type && presenter.loaded) {
            presenter.observeGroupList()
        }
    }
}
