/*
 * On a pull to refresh, hides the fragment's snackbar and has the presenter reload the groups
 * page.
 */
package app.community.groups.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pulling the list down loads the page again.
 */
class GroupsRefreshListener(private val fragment: GroupsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.hideSnackbar(0)
        fragment.presenter.loadGroups()
    }
}
