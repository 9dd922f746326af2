/*
 * Lists the members of one group in pages and asks for the next page once the user scrolls to the
 * end. onCreate builds the presenter, its requester and its mapper, then attaches the RecyclerView
 * and a scroll listener, and only then calls attachView, so the first page arrives with the list
 * already in place. The presenter calls back with addItems for each page and with showError when a
 * request fails.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.groupmembers.requester.GroupMembersRequester
import app.barcode.result.ResultDataSource
import app.community.rows.TextRowAdapter
import app.di.ComponentProvider
import groupmembers.presenter.GroupMembersPresenter
import userlist.item.UserListItem
import userlist.item.UserListItemMapper

/**
 * The members of the group given under "extra_remote"; the next page loads at the end of the list.
 */
class GroupMembersActivity : AppCompatActivity(), GroupMembersPresenter.GroupMembersView {

    lateinit var presenter: GroupMembersPresenter
    /**
     * Each row shows only the member's name; the cast requires every row to be a UserListItem. The
     * second lambda leaves row taps with no effect.
     */
    val adapter = TextRowAdapter({ (it as UserListItem).name }, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_overview)
        setTitle(R.string.members)
        val component = ComponentProvider.get(this)
        // Every collaborator is set inside apply, before attachView can start a request.
        presenter = GroupMembersPresenter().apply {
            userListItemMapper = UserListItemMapper()
            groupMembersRequester = GroupMembersRequester().apply {
                userDetails = component.user()
                apiClient = ResultDataSource(applicationContext)
            }
            analyticsInteractor = component.analyticsInteractor()
            userDetails = component.user()
        }
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@GroupMembersActivity)
            adapter = this@GroupMembersActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only a downward scroll that can go no further triggers the next page. Upward
                    // scrolls, and scrolls that still have content below, do not.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        presenter.loadNextPage()
                    }
                }
            })
        }
        // Attaching comes last, after the list is ready to receive items.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.subscriptions.b()
        super.onDestroy()
    }

    /**
     * Each page is appended after the rows already shown. The adapter gets a new combined list, so
     * earlier pages are kept.
     */
    override fun addItems(items: List<UserListItem>) {
        adapter.setItems(adapter.rows + items)
    }

    override fun showError() {
        Toast.makeText(this, R.string.wifi_connection_error, Toast.LENGTH_SHORT).show()
    }
}
