/*
 * Wires FitGroupPresenter by hand in onCreate and draws each section map it sends as one flat
 * list. Joined groups load from the local database at once and a sync is started next. Further
 * pages of other groups load as the list is scrolled to its end. The click, sync and
 * no-connectivity subscriptions are made in onResume, so they are added again on every resume,
 * after onPause has called subscriptions.b.
 */
package fitgroup.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.group.GroupRequester
import app.barcode.result.ResultDataSource
import app.common.list.ListItem
import app.community.rows.TextRowAdapter
import app.di.ComponentProvider
import app.sync2.ClubType
import app.sync2.SyncBus
import app.ui.list.header.SectionHeaderItem
import fitgroup.item.FitGroupItem
import fitgroup.item.FitGroupItemMapper
import fitgroup.item.FitGroupItemRepository
import fitgroup.presenter.FitGroupErrorAction
import fitgroup.presenter.FitGroupItemClickAction
import fitgroup.presenter.FitGroupPresenter
import fitgroup.presenter.FitGroupRefreshAction
import fitgroup.repository.FitGroupRepository

/**
 * The groups overview: the groups the user joined, then the other groups of the club.
 */
class FitGroupActivity : AppCompatActivity(), FitGroupPresenter.FitGroupView {

    lateinit var presenter: FitGroupPresenter
    /**
     * Next page of other groups to request. The scroll listener raises it before each load, and
     * clearOtherGroups puts it back to 1 when the presenter restarts paging.
     */
    private var otherGroupsPage = 1
    /**
     * Headers show their title string, group rows their name, and any other item an empty text;
     * only a tap on a group row is passed on, through itemsSubject.
     */
    private val adapter = TextRowAdapter({ item ->
        when (item) {
            is FitGroupItem -> item.name
            is SectionHeaderItem -> getString(item.titleRes)
            else -> ""
        }
    }, { item -> if (item is FitGroupItem) FitGroupRepository.itemsSubject.g.b(item) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_overview)
        setTitle(R.string.groups)
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@FitGroupActivity)
            adapter = this@FitGroupActivity.adapter
            // The next page of other groups loads at the end of the list.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 skips upward scrolls and the layout pass, which reports dy 0, and
                    // canScrollVertically(1) is false once the bottom is reached. After page 1,
                    // the first such event asks for page 2.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        presenter.loadOtherGroups(++otherGroupsPage)
                    }
                }
            })
        }

        val component = ComponentProvider.get(this)
        presenter = FitGroupPresenter().apply {
            syncCommander = component.syncCommander()
            navigator = component.navigator()
            groupRequester = GroupRequester().apply { apiClient = ResultDataSource(applicationContext) }
            groupEvents = SyncBus()
            analyticsInteractor = component.analyticsInteractor()
            fitGroupRepository = FitGroupRepository()
            fitGroupItemRepository = FitGroupItemRepository().apply { mapper = FitGroupItemMapper() }
            view = this@FitGroupActivity
        }
        // Local joined groups show at once. The sync started next may bring newer data, which
        // reaches the screen through the refresh subscription made in onResume.
        presenter.loadJoinedGroups()
        presenter.syncJoinedGroups()
    }

    override fun onResume() {
        super.onResume()
        // Taps passed to itemsSubject now reach FitGroupItemClickAction, which opens the group.
        presenter.subscriptions.a(presenter.fitGroupRepository.subscribe(FitGroupRepository.itemsSubject, FitGroupItemClickAction<Any>(presenter)))
        // The joined groups are read again once the groups sync has stored them.
        val refresh = FitGroupRefreshAction(presenter).apply { clubType = ClubType.GROUPS }
        presenter.subscriptions.a(presenter.groupEvents.subscribe(SyncBus.syncTypeSubject, refresh))
        // A no-connectivity event shows the offline empty state through FitGroupErrorAction.
        presenter.subscriptions.a(presenter.groupEvents.subscribe(SyncBus.noConnectivity, FitGroupErrorAction<Any>(presenter)))
    }

    override fun onPause() {
        super.onPause()
        // b is called on the same composite that every presenter load adds to, not only on the
        // three subscriptions made in onResume.
        presenter.subscriptions.b()
    }

    /**
     * 0 when the starting intent has no group type extra; the presenter passes this value to
     * findGroups on every page.
     */
    override fun getGroupType(): Int = intent.getIntExtra(EXTRA_GROUP_TYPE, 0)

    override fun showJoinedSection() {
        findViewById<View>(R.id.list).visibility = View.VISIBLE
    }

    override fun showOtherSection() {
        findViewById<View>(R.id.list).visibility = View.VISIBLE
    }

    override fun clearOtherGroups() {
        // The next scroll to the bottom then asks for page 2, since the presenter has just
        // requested page 1 itself.
        otherGroupsPage = 1
    }

    override fun showItems(itemsBySection: Map<FitGroupPresenter.FitGroupSection, List<ListItem>>) {
        // flatten follows the map's order, which for the presenter's LinkedHashMap is joined
        // header, joined groups, other header, other groups.
        val items = itemsBySection.values.flatten()
        adapter.setItems(items)
        // The empty state shows only when every section is empty, and a non-empty list hides one
        // that showEmptyState set before.
        findViewById<View>(R.id.empty_state).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        hideLoading()
    }

    override fun showRefreshing() {
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    override fun showEmptyState(icon: Int, message: Int) {
        findViewById<TextView>(R.id.empty_state).apply {
            // The arguments are resource ids for left, top, right and bottom, with 0 meaning none,
            // so only the icon above the text is set.
            setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            setText(message)
            visibility = View.VISIBLE
        }
    }

    companion object {
        const val EXTRA_GROUP_TYPE = "extra_group_type"
    }
}
