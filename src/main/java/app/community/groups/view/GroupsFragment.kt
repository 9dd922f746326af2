/*
 * Hosts the community groups page inside a home pager. It builds GroupsPresenter by hand from the
 * activity component and sets up the list, pull-to-refresh, pagination and toolbar. It also
 * implements GroupsView so the presenter can drive the screen. Loading depends on both the pager
 * and the lifecycle: onVisible starts a sync and the first load once, onResume subscribes the
 * presenter again and retries a pending first load, and onPause calls b() on the presenter's
 * subscriptions. The firstLoadPending flag links these steps. It is set when the first load starts
 * and cleared once items arrive or an error is shown.
 */
package app.community.groups.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ComponentProvider
import app.common.list.ListItem
import app.common.ui.pagination.PaginationHandler
import app.common.ui.pagination.PaginationScrollListener
import app.community.groups.GroupsBusEvents
import app.community.groups.interactor.RetrieveInteractor
import app.community.groups.presenter.GroupsPresenter
import app.community.groups.view.groups.model.GroupCardItemRepository
import app.community.groups.view.groups.model.GroupCardsSource
import app.data.api.club.mapper.ClubMapper
import app.data.api.user.mapper.UserMapper
import app.di.ActivityComponent
import app.sync2.SyncBus
import app.ui.pager.HomePager
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.structure.domain.sync.SyncService
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import app.R

class GroupsFragment() : Fragment(), GroupsPresenter.GroupsView, HomePager.WidgetView {

    lateinit var presenter: GroupsPresenter
    private var snackbar: Snackbar? = null
    /**
     * This follows the pager's onVisible and onInvisible calls. The presenter reads it through
     * isPageVisible to decide whether to track a screen view.
     */
    private var visible = false
    /**
     * This is true from the first load in onVisible until setItems or showError runs. While it is
     * true, each onResume calls loadGroups again.
     */
    private var firstLoadPending = false

    lateinit var adapter: GroupsAdapter

    lateinit var paginationHandler: PaginationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        val activityComponent = ComponentProvider.getComponent(this) as ActivityComponent

        // Every dependency is assigned by hand here. A new GroupsBusEvents is created for each
        // fragment, but contentTypeChanges lives in its companion object, so every instance shares
        // that subject.
        val presenter = GroupsPresenter()
        presenter.apply {
            presenterDependency = activityComponent.presenterDependencyProvider.get()
            retrieveInteractor = RetrieveInteractor().apply {
                activityComponent.context()
                UserMapper()
                activityComponent.user()
                ClubMapper()
                activityComponent.user()
                webservice = activityComponent.streamWebservice()
                user = activityComponent.user()
            }
            bus = GroupsBusEvents()
            navigator = activityComponent.navigator()
            syncBus = SyncBus()
            groupCardItemRepository = GroupCardItemRepository().apply {
                cardSource = GroupCardsSource()
                user = activityComponent.user()
            }
            syncCommander = activityComponent.syncCommander()
            analyticsInteractor = activityComponent.analyticsInteractor()
        }

        // The field is assigned only after all dependencies are set, so the isInitialized check in
        // onVisible sees either nothing or a fully wired presenter.
        this.presenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_community, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener(GroupsRefreshListener(this))

        val linearLayoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.list).layoutManager = linearLayoutManager
        adapter = GroupsAdapter()
        // The navigator is read from the presenter when the click happens.
        adapter.onGroupCardsClick = { presenter.navigator.openGroupsOverview() }
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter

        // The page size of 10 matches the size used by retrieveContent in the presenter.
        paginationHandler = PaginationHandler(view.findViewById<RecyclerView>(R.id.list), linearLayoutManager, 10).apply {
            loadListener = PageLoadListener(this@GroupsFragment)
            recyclerView.setOnScrollListener(PaginationScrollListener(this))
        }


        setupToolbar()

        // The view is assigned here, and onResume later calls subscribe2, which needs it.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume and pairs with the b() call on the subscriptions in onPause.
        presenter.subscribe2()

        // A first load cancelled by a pause is started again.
        if (firstLoadPending) {
            presenter.loadGroups()
        }
    }

    override fun onPause() {
        super.onPause()

        presenter.subscriptions.b()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupToolbar() {
        activity?.let {
            (it as AppCompatActivity).setSupportActionBar(view?.findViewById<BrandAwareToolbar>(R.id.toolbar))
            (it as AppCompatActivity).supportActionBar?.setTitle(R.string.community)
        }
    }

    override fun onInvisible() {
        visible = false
    }

    override fun onVisible() {
        setupToolbar()

        visible = true

        // The pager can report visibility before onCreate has assigned the presenter. In that case
        // nothing is loaded and loaded stays false.
        if (::presenter.isInitialized) {
            // Sync and load the groups only the first time the page becomes visible
            if (!presenter.loaded) {
                presenter.syncCommander.startSync(SyncService.SyncType.JOINED_GROUP_SYNC)
                firstLoadPending = true
                presenter.loadGroups()
            }

            presenter.loaded = true
            presenter.trackScreenView()
        }
    }

    override fun hideSnackbar(position: Int) {
        snackbar?.dismiss()
    }

    override fun showError() {
        // Clearing the flag stops onResume from retrying, and retrying is left to the snackbar
        // action instead.
        firstLoadPending = false
        // The snackbar stays until dismissed, and its action loads the groups again to retry.
        snackbar = Snackbar.make(requireView().findViewById<LinearLayout>(R.id.root), R.string.error_no_network_connection, Snackbar.LENGTH_INDEFINITE)
        snackbar?.let {
            val actionClickListener = View.OnClickListener {
                presenter.loadGroups()
            }
            it.setAction(R.string.signuplogin_error_button, actionClickListener)

            val textColor = ContextCompat.getColor(activity!!, R.color.white)
            it.setActionTextColor(textColor)

            it.show()
        }
    }

    /**
     * Show the loading indicator that you get if you've pulled to refresh.
     */
    override fun showLoading() {
        // This shows the pull-to-refresh spinner, and it does nothing if the fragment has no view.
        view?.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)?.let { it.isRefreshing = true}
    }

    override fun hideLoading() {
        view?.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)?.let { it.isRefreshing = false}
    }

    /**
     * Make the view scroll to the top.
     */
    override fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.list)?.let { it.scrollToPosition(0) }
    }

    override fun notifyItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun setItems(items: MutableList<ListItem>) {
        // Receiving items means the first load has finished, so onResume stops retrying it.
        firstLoadPending = false
        adapter.setItems(items)
    }

    override fun loadNextPage() {
        // The presenter calls this during loadGroups, before page 1 is shown.
        paginationHandler.loadNextPage()
    }

    override fun isPageVisible(): Boolean {
        return visible
    }

    override fun onPageSelected(position: Int) {
        //do nothing
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_group_overview, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                // Search is opened through the presenter's navigator, with false as its argument.
                presenter.navigator.openSearch(false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onTitleChanged(title: String?) {
        //not used
    }

    companion object
}
