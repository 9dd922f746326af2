/*
 * Shows a coach's client list and serves as the view for CoachClientListPresenter. The presenter
 * decides what to display and calls the show/hide methods here. List taps, search text, floating
 * buttons and menu items are forwarded back to the presenter. onCreate injects dependencies;
 * onViewCreated builds the list, pagination and listeners and then registers the fragment as
 * presenter.view; onResume subscribes to sync bus events and triggers a load. Freemium limits
 * appear through lazily inflated notice and upgrade-button stubs, which also reposition the list
 * and buttons, while four boolean fields carry state between presenter calls, the toolbar title
 * and the options menu.
 */
package app.coach.clients.list

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import velrato.android.virtuagym.pro.sweatequityfit.R

import app.clients.adapter.CoachClientAdapter
import app.clients.model.ClientItem
import app.coach.client.model.CoachClient
import app.coach.clients.presenter.CoachClientListPresenter
import app.coach.clients.presenter.CoachClientRefreshSubscriber
import app.coach.clients.presenter.CoachClientSyncSubscriber
import app.coach.clients.presenter.CoachClientUnsubscribeAction
import app.coach.clients.presenter.CoachClientUnsubscribeErrorAction
import app.coach.clients.unsubscribe.LocalUnsubscribeFunction
import app.common.upgrade.UpgradeMembershipDialog
import app.common.widget.WidgetView
import app.di.ActivityComponent
import app.di.ComponentProvider
import app.model.color.AccentColor
import app.common.dialog.text.DialogFactory
import app.common.dialog.text.LoadingDialog
import app.common.dialog.text.DialogListener
import common.extensions.applySchedulers
import common.extensions.hide
import common.extensions.show
import common.pagination.PaginationBreachedAction
import common.pagination.PaginationHandler
import common.pagination.PaginationScrollListener
import app.sync2.SyncBus
import app.fitness.pro.module.structure.presentation.screen.coach.bus.events.EventSubjects

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_coach_client_list.*
import kotlinx.android.synthetic.main.fragment_coach_client_list.view.*

class CoachClientListFragment : Fragment(), CoachClientListPresenter.View, WidgetView {

    @Inject lateinit var presenter: CoachClientListPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var dialogUpgradeMembership: UpgradeMembershipDialog
    @Inject lateinit var accent: AccentColor
    lateinit var coachClientAdapter: CoachClientAdapter
    lateinit var paginationHandler: PaginationHandler
    lateinit var freemiumUpgradeButton: View
    var progressDialog: LoadingDialog? = null
    // Deferred actions that run once, in onDestroy, and are then cleared; each one adds an
    // unsubscribe request's subscription to the presenter's subscriptions.
    private val pendingRequests = mutableListOf<() -> Unit>()
    lateinit var maxAmountOfClientsNotice: TextView
    // Cleared by pauseTitleUpdates and set again by refreshClients and scrollToTop;
    // updateTitleWithCount does nothing while it is false.
    var titleUpdatesEnabled = true
    // addEnabled and maxAmountReached are always set opposite each other by enableClientAddition
    // and disableClientAddition, and onPrepareOptionsMenu reads both together with
    // optionsMenuEnabled.
    var addEnabled = true
    var maxAmountReached = false
    var optionsMenuEnabled = true

    override fun onItemsCountChanged(itemsCount: Int) {}
    override fun onPageChanged(page: Int) {}
    override fun appendClients(clientItems: List<ClientItem>) {
        coachClientAdapter.addAll(clientItems)
    }

    override fun showClients(clientItems: List<ClientItem>) {
        // Resetting pagination first makes a full replacement start counting pages again from the
        // new list, while appendClients only adds to the current items.
        paginationHandler.reset()
        coachClientAdapter.items = clientItems
        coachClientAdapter.submitList(clientItems)
        coachClientAdapter.notifyDataSetChanged()
    }

    override fun showUnsubscribeConfirmation(coachClient: CoachClient, max: Int) {
        val maxClientsText = resources.getString(R.string.freemium_warning_max_clients, max.toString())
        val message = resources.getString(R.string.want_to_unsubscribe, coachClient.fullName)
        // The dialog body puts the client-limit warning, formatted with max, in front of the
        // confirmation question that names the client.
        val warning = "$maxClientsText $message"

        val dialog = dialogFactory.createYesNoDialog(null, warning, R.string.unsubscribe)
        dialog.listener = object : DialogListener {
            override fun onNegativeClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onPositiveClicked(dialog: Dialog?) {
                // presenter.view is this fragment once onViewCreated has run, so the blocking
                // progress dialog appears here and is hidden through the presenter's success or
                // error action.
                presenter.view.showProgress()
                val onSuccess = CoachClientUnsubscribeAction(presenter)
                val onError = CoachClientUnsubscribeErrorAction(presenter)
                val interactor = presenter.coachClientUnsubscribeInteractor
                // The remote unsubscribe is chained with the local step built from the same
                // interactor, and the result is mapped to true so the success action receives a
                // plain flag.
                val unsubscribe = interactor.unsubscribeOnRemote(coachClient)
                    .b(LocalUnsubscribeFunction(interactor))
                    .map { true }
                val subscription = unsubscribe.applySchedulers().subscribe(onSuccess, onError)
                // Handed to the presenter's subscriptions only on destroy, so a pause does not
                // dispose the request before it finishes.
                pendingRequests.add { presenter.subscriptions.add(subscription) }
                dialog?.dismiss()
            }
        }
        dialog.show()
    }

    override fun showAddClientPermissionWarning() {
        dialogFactory.createMessageDialog(R.string.permission_warning_add_client).show()
    }

    override fun showClientLimitWarning() {
        dialogFactory.createMessageDialog(R.string.warning_limit_clients_reached).show()
    }

    override fun showAddClientOptions() {
        val listItems = listOf(*resources.getStringArray(R.array.add_client_options))
        dialogFactory.createListDialog(listItems, DialogInterface.OnClickListener { dialogInterface, choice ->
            when (choice) {
                // Index 0 of the add_client_options array opens the add-client screen; every other
                // index, e.g. 1, opens the contact list flow.
                0 -> presenter.navigator.openAddClient()
                else -> presenter.onContactListButtonClick()
            }
            dialogInterface.dismiss()
        }).show()
    }

    override fun updateTitleWithCount(itemCount: Int) {
        // Skipped when the fragment is detached or title updates are paused. For itemCount 12 the
        // title becomes the clients string followed by " (12)"; for 0 it is the clients string
        // alone.
        if (activity != null && titleUpdatesEnabled) {
            setupToolbarTitle()
            var title = resources.getString(R.string.clients)

            if (itemCount > 0) {
                title += " ($itemCount)"
            }

            // The cast and the !! assume the host is an AppCompatActivity whose action bar was set
            // by setupToolbarTitle just above.
            val activity = activity as AppCompatActivity
            activity.supportActionBar!!.title = title
        }
    }

    override fun showTitle(title: String) {
    }

    override fun pauseTitleUpdates() {
        // The isInitialized check lets this be called before onCreate has injected the presenter;
        // the flag is cleared either way.
        if (this::presenter.isInitialized) {
            presenter.view.collapseFabMenu()
        }
        titleUpdatesEnabled = false
    }

    fun setupToolbarTitle() {
        if (activity != null) {
            val activity = activity as AppCompatActivity
            // Installs this layout's toolbar as the activity's action bar, so the title set here
            // and in updateTitleWithCount lands on it.
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setTitle(R.string.clients)
        }
    }

    override fun enableClientAddition() {
        addEnabled = true
        // Both flags change together: with addition enabled the menu shows the add item, with it
        // disabled the search item instead.
        maxAmountReached = false
    }

    override fun disableClientAddition() {
        addEnabled = false
        maxAmountReached = true
    }

    override fun collapseFabMenu() {
        fab_collapsed.collapse(false)
    }

    override fun showFabMenu() {
        fab_collapsed.show()
    }

    override fun hideFabMenu() {
        fab_collapsed.hide()
    }

    override fun showExtendedFab() {
        fab_extended.show()
    }

    override fun hideExtendedFab() {
        fab_extended.hide()
    }

    override fun hideSearchFab() {
        fab_search.hide()
    }

    override fun animateSearchFab() {
        fab_search.showKeyboard()
    }

    override fun showMaxAmountNotice(maxReached: Int) {
        // The stub is inflated only on the first call and the resulting view is kept; later calls
        // just show it again. Both paths then set the text from maxReached.
        if (!this::maxAmountOfClientsNotice.isInitialized) {
            val maxAmountOfClientsNoticeStub = view!!.notice_stub.inflate()
            maxAmountOfClientsNoticeStub.show()
            maxAmountOfClientsNotice = maxAmountOfClientsNoticeStub as TextView

            val swipeRefreshParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // In a ConstraintLayout a width or height of 0 means match constraints, so these zeros
            // replace the MATCH_PARENT and WRAP_CONTENT passed to the constructor.
            swipeRefreshParams.width = 0
            swipeRefreshParams.height = 0
            swipeRefreshParams.leftToLeft = ConstraintSet.PARENT_ID
            swipeRefreshParams.rightToRight = ConstraintSet.PARENT_ID
            // Anchoring the swipe-refresh container below the notice pushes the list down so the
            // notice, itself placed under the toolbar, does not overlap it.
            swipeRefreshParams.topToBottom = maxAmountOfClientsNotice.id
            swipeRefreshParams.bottomToBottom = ConstraintSet.PARENT_ID
            swipe_refresh.layoutParams = swipeRefreshParams

            val noticeParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            noticeParams.topToBottom = toolbar.id
            maxAmountOfClientsNotice.layoutParams = noticeParams
        } else {
            maxAmountOfClientsNotice.show()
        }

        maxAmountOfClientsNotice.text = resources.getString(R.string.freemium_warning_max_clients_for_coaching, maxReached)
    }

    override fun hideMaxAmountNotice() {
        if (this::maxAmountOfClientsNotice.isInitialized) {
            maxAmountOfClientsNotice.hide()
        }
    }

    override fun showUpgradeButton() {
        // Inflated once, like the notice; the button is pinned to the bottom with keyline margins,
        // and the search button is re-anchored above it.
        if (!this::freemiumUpgradeButton.isInitialized) {
            freemiumUpgradeButton = view!!.upgrade_button_stub.inflate()
            freemiumUpgradeButton.show()

            val upgradeButtonParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            upgradeButtonParams.bottomToBottom = ConstraintSet.PARENT_ID
            val keylineMargin = resources.getDimension(R.dimen.keyline1).toInt()
            upgradeButtonParams.setMargins(
                keylineMargin,
                keylineMargin,
                keylineMargin,
                keylineMargin
            )
            freemiumUpgradeButton.layoutParams = upgradeButtonParams
            // Raises the collapsed floating menu above the upgrade button; hideUpgradeButton puts
            // back the plain keyline bottom padding.
            setFabBottomPadding(R.dimen.fab_above_freemium_button)

            val searchFabParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            searchFabParams.bottomToTop = freemiumUpgradeButton.id
            searchFabParams.rightToRight = ConstraintSet.PARENT_ID
            val fabMargin = resources.getDimension(R.dimen.keyline1).toInt()
            searchFabParams.setMargins(
                fabMargin,
                fabMargin,
                fabMargin,
                fabMargin
            )
            fab_search.layoutParams = searchFabParams

            freemiumUpgradeButton.setOnClickListener {
                presenter.navigator.navigateToUpgrade()
            }
        } else {
            setFabBottomPadding(R.dimen.fab_above_freemium_button)
            freemiumUpgradeButton.show()
        }
    }

    override fun hideUpgradeButton() {
        if (this::freemiumUpgradeButton.isInitialized) {
            setFabBottomPadding(R.dimen.keyline1)
            freemiumUpgradeButton.hide()
        }
    }

    fun setFabBottomPadding(bottomMarginId: Int) {
        // Left, top and right padding are always keyline1; only the bottom comes from the given
        // dimension. bringToFront keeps the menu drawn above the other children.
        val totalMarginBottom = resources.getDimension(bottomMarginId).toInt()
        val margin = resources.getDimension(R.dimen.keyline1).toInt()
        fab_collapsed.setPadding(margin, margin, margin, totalMarginBottom)
        fab_collapsed.bringToFront()
    }

    fun showNoContent(icon: Int, message: String) {
        no_content.setContent(icon, message)
        // hideNoContent is the counterpart; nothing here hides the list itself, which the
        // presenter does separately through hideClientList.
        no_content.visibility = View.VISIBLE
    }

    override fun showNoMaleClients() {
        val message = resources.getString(R.string.coach_no_clients)
        showNoContent(R.drawable.ic_gender_profiles_male, message)
    }

    override fun showNoFemaleClients() {
        val message = resources.getString(R.string.coach_no_clients)
        showNoContent(R.drawable.ic_gender_profiles_female, message)
    }

    override fun showNoSearchResults() {
        val message = resources.getString(R.string.no_content_coach_clients)
        showNoContent(R.drawable.ic_no_search_results, message)
    }

    override fun openSearch() {
        search_bar.reveal(true)
    }

    override fun refreshClients() {
        titleUpdatesEnabled = true
        // Resets paging before loading so the reload starts from the first page; before injection
        // only the title flag changes.
        if (this::presenter.isInitialized) {
            presenter.resetPaging()
            presenter.loadClients()
        }
    }

    override fun scrollToTop() {
        titleUpdatesEnabled = true
        coach_client_list.scrollToPosition(0)
    }

    override fun hideNoContent() {
        no_content.hide()
    }

    override fun showOptionsMenu() {
        // invalidateOptionsMenu makes the activity call onPrepareOptionsMenu again, which reads
        // optionsMenuEnabled.
        optionsMenuEnabled = true
        (activity as AppCompatActivity).invalidateOptionsMenu()
    }

    override fun hideOptionsMenu() {
        optionsMenuEnabled = false
        (activity as AppCompatActivity).invalidateOptionsMenu()
    }

    override fun showClientList() {
        coach_client_list.show()
    }

    override fun hideClientList() {
        coach_client_list.hide()
    }

    override fun showProgress() {
        // Each call creates a new non-cancelable dialog and keeps only the latest in
        // progressDialog, which is the one hideProgress dismisses.
        progressDialog = LoadingDialog(requireActivity(), R.string.please_wait)
        progressDialog!!.color = accent.getColor()
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun showNetworkError() {
        dialogFactory.createMessageDialog(R.string.signuplogin_error_network_message).show()
    }

    override fun showUpgradeMembershipDialog() {
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            // Skipped when the fragment has no activity, since the dialog needs its fragment
            // manager.
            dialogUpgradeMembership.show(fragmentManager, "")
        }
    }

    override fun isTitleUpdatesEnabled(): Boolean {
        return titleUpdatesEnabled
    }

    override fun hideRefreshing() {
        swipe_refresh.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentProvider.getActivityComponent(this) as ActivityComponent
        // Injection must run before any other lifecycle method touches presenter, dialogFactory or
        // accent.
        component.inject(this)

        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not be
        // called.
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        // Releases whatever remains in the presenter's subscriptions, including pending requests,
        // before the fragment goes away.
        pendingRequests.forEach { it() }
        pendingRequests.clear()
        presenter.subscriptions.b()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Clears any swipe-refresh spinner still showing from before the fragment was paused.
        presenter.view.hideRefreshing()
        // These four bus subscriptions are added on every resume: a finished sync, a client count
        // change (which reloads), a service state change, and an error (which stops the refresh
        // spinner).
        presenter.subscriptions.add(presenter.syncBus.subscribe(SyncBus.syncFinishedSubject, CoachClientSyncSubscriber(presenter)))
        presenter.subscriptions.add(presenter.syncBus.subscribe(EventSubjects.clientCountChanged) { presenter.loadClients() })
        presenter.subscriptions.add(presenter.syncBus.subscribe(SyncBus.serviceStateSubject, CoachClientRefreshSubscriber(presenter)))
        presenter.subscriptions.add(presenter.syncBus.subscribe(SyncBus.errorSubject) { presenter.view.hideRefreshing() })
        // Freemium state and permissions are set up before loading, and the load repeats on every
        // resume.
        presenter.initFreemiumState()
        presenter.initPermissions()
        presenter.loadClients()
    }

    override fun onPause() {
        super.onPause()
        // Called on the same subscriptions container that onResume fills, on every pause.
        presenter.subscriptions.b()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_coach_client_list, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every change of search text is passed straight to the presenter.
        search_bar.setOnQueryTextChangedListener { query -> presenter.onSearchQueryChanged(query) }

        setupToolbarTitle()

        swipe_refresh.setOnRefreshListener { refreshClients() }

        coach_client_list.layoutManager = LinearLayoutManager(activity)
        coach_client_list.itemAnimator = DefaultItemAnimator()
        coach_client_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any scroll, in either direction and of any distance, collapses the floating
                // menu.
                collapseFabMenu()
            }
        })

        // The handler watches the list's linear layout manager and calls onPageBreached, which
        // asks the presenter for the next page; the results arrive in appendClients.
        paginationHandler = PaginationHandler(coach_client_list, (coach_client_list.layoutManager as LinearLayoutManager), 10).apply {
            onPageBreachListener = object : PaginationBreachedAction {
                override fun onPageBreached() {
                    presenter.getNextPage()
                }
            }

            // This replaces the list's single scroll listener slot with the pagination listener,
            // while the collapse listener above stays registered through addOnScrollListener.
            recyclerView.setOnScrollListener(PaginationScrollListener(this))
        }

        // A tap on a row hands only the item to the presenter; the index and view are not used.
        coachClientAdapter = CoachClientAdapter(false, object : CoachClientAdapter.ViewHolderClickListener {

            override fun onClick(item: ClientItem, itemIndex: Int, view: View) {
                presenter.onClientTap(item)
            }
        })
        coach_client_list.adapter = coachClientAdapter

        fab_search.setOnClickListener { openSearch() }
        fab_extended.setIconResource(R.drawable.fab_add)
        fab_extended.setOnClickListener {
            presenter.onAddClientFabClicked()
        }
        fab_item_add.setOnClickListener {
            presenter.onAddClientButtonClicked()
        }
        fab_item_add_from_contacts.setOnClickListener {
            presenter.onContactListButtonClick()
        }

        // Set last, so presenter.view becomes this fragment only after the list, adapter and
        // pagination it calls into exist.
        presenter.view = this
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_coach_client_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Each item shows only while optionsMenuEnabled is true. Because the two flags are always
        // set opposite each other, add appears while addition is enabled and search appears once
        // the maximum is reached.
        menu.findItem(R.id.menu_item_add)?.setVisible(addEnabled && optionsMenuEnabled)
        menu.findItem(R.id.menu_item_search)?.setVisible(maxAmountReached && optionsMenuEnabled)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_add -> {
                // The add menu item takes the same path as the extended floating button, and the
                // search item opens the search bar just as openSearch does.
                presenter.onAddClientFabClicked()
                true
            }
            R.id.menu_item_search -> {
                search_bar.reveal(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
