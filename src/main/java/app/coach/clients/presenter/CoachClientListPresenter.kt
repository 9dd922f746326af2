/*
 * Drives the coach's client list. loadClients fetches page 1 and the total count, getNextPage
 * appends later pages, and a change of search query reloads from the start. The count sets
 * clientCount, which, together with the stored membership limit, decides whether adding is allowed
 * and whether freemium coaches see the notice and the upgrade offer. Each way to add a client (the
 * FAB, the button and the contact picker) must pass checkLimit first.
 */
package app.coach.clients.presenter

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import app.coachclients.data.CoachClientQuery
import app.clients.model.ClientItem
import app.coach.client.model.CoachClient
import app.coach.clients.unsubscribe.CoachClientUnsubscribeInteractor
import app.sync2.SyncBus
import common.extensions.applySchedulers
import platform.app.common.BaseApplication
import velrato.android.virtuagym.structure.presentation.navigation.Navigator

/**
 * The coach's client list: pages of the primary club's clients (searched by name), the count in the
 * title, and adding within the membership's client limit.
 */
class CoachClientListPresenter(
        val query: CoachClientQuery,
        val coachClientUnsubscribeInteractor: CoachClientUnsubscribeInteractor,
        val syncBus: SyncBus,
        val navigator: Navigator
) {

    /**
     * Must be set before any load or click handler runs, because reading it earlier throws.
     */
    lateinit var view: View
    val subscriptions = z2.a0.b()
    /**
     * Counts from 1; only loadClients resets it and only getNextPage advances it.
     */
    var page = 1
    /**
     * Stays 0 until the first count arrives, so the limit is never reached before then.
     */
    var clientCount = 0

    interface View {
        fun appendClients(clientItems: List<ClientItem>)
        fun showClients(clientItems: List<ClientItem>)
        fun showUnsubscribeConfirmation(coachClient: CoachClient, max: Int)
        fun showAddClientPermissionWarning()
        fun showClientLimitWarning()
        fun showAddClientOptions()
        fun updateTitleWithCount(itemCount: Int)
        fun pauseTitleUpdates()
        fun enableClientAddition()
        fun disableClientAddition()
        fun collapseFabMenu()
        fun showFabMenu()
        fun hideFabMenu()
        fun showExtendedFab()
        fun hideExtendedFab()
        fun hideSearchFab()
        fun animateSearchFab()
        fun showMaxAmountNotice(maxReached: Int)
        fun hideMaxAmountNotice()
        fun showUpgradeButton()
        fun hideUpgradeButton()
        fun showNoMaleClients()
        fun showNoFemaleClients()
        fun showNoSearchResults()
        fun openSearch()
        fun refreshClients()
        fun scrollToTop()
        fun hideNoContent()
        fun showOptionsMenu()
        fun hideOptionsMenu()
        fun showClientList()
        fun hideClientList()
        fun showProgress()
        fun hideProgress()
        fun showNetworkError()
        fun showUpgradeMembershipDialog()
        fun isTitleUpdatesEnabled(): Boolean
        fun hideRefreshing()
    }

    /** The most clients the coach's membership allows; 0 is no limit. */
    val maxClients: Int
        get() = BaseApplication.prefs.preferences.getInt("primary_club.coach_app_membership_max_clients", 0)

    val isFreemium: Boolean
        get() = BaseApplication.prefs.preferences.getBoolean("primary_club.is_freemium_coaching", false)

    val isLimitReached: Boolean
        get() = maxClients in 1..clientCount

    fun resetPaging() {
        page = 1
    }

    fun loadClients() {
        resetPaging()
        // The page and the count are fetched as two separate streams and may arrive in either
        // order.
        subscriptions.a(query.loadClients(page).applySchedulers().subscribe({ clients ->
            view.hideRefreshing()
            if (clients.isEmpty()) {
                view.hideClientList()
                // With no search query, an empty list shows the no-male-clients message.
                if (query.hasSearchQuery()) view.showNoSearchResults() else view.showNoMaleClients()
            } else {
                view.hideNoContent()
                view.showClientList()
            }
            // Called for empty results too, so the old rows are replaced by none.
            view.showClients(clients)
        }, { view.hideRefreshing() }))
        subscriptions.a(query.countClients().applySchedulers().subscribe({ count ->
            clientCount = count
            view.updateTitleWithCount(count)
            // Runs after clientCount is updated, so the limit check uses the new count.
            initFreemiumState()
        }, { }))
    }

    fun getNextPage() {
        // Advanced before loading, so after the first load the next call fetches page 2.
        page++
        subscriptions.a(query.loadClients(page).applySchedulers().subscribe({ view.appendClients(it) }, { }))
    }

    fun onSearchQueryChanged(searchQuery: String) {
        query.searchQuery = searchQuery
        view.pauseTitleUpdates()
        loadClients()
    }

    /** At the limit a freemium coach gets the notice and the upgrade button, others may add. */
    fun initFreemiumState() {
        // At the limit, a coach who is not freemium only loses addition; the notice and upgrade
        // button are not touched.
        if (isLimitReached) {
            view.disableClientAddition()
            if (isFreemium) {
                view.showMaxAmountNotice(maxClients)
                view.showUpgradeButton()
            }
        } else {
            view.enableClientAddition()
            view.hideMaxAmountNotice()
            view.hideUpgradeButton()
        }
    }

    fun initPermissions() {
        view.showOptionsMenu()
    }

    fun onAddClientFabClicked() {
        if (checkLimit()) view.showAddClientOptions()
    }

    fun onAddClientButtonClicked() {
        if (checkLimit()) navigator.openAddClient()
    }

    fun onContactListButtonClick() {
        if (checkLimit()) {
            // The picked contact returns to the navigator's activity with request code
            // REQUEST_CONTACT, which is 13.
            navigator.activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT)
        }
    }

    /** A picked contact opens the add flow for it. */
    fun onContactReceived(contactUri: Uri) {
        navigator.openAddClient(contactUri)
    }

    fun onClientTap(item: ClientItem) {
        navigator.openClient(item.client)
    }

    /** False, with the warning (the upgrade offer for freemium), when the limit is reached. */
    private fun checkLimit(): Boolean {
        if (!isLimitReached) return true
        if (isFreemium) view.showUpgradeMembershipDialog() else view.showClientLimitWarning()
        return false
    }

    companion object {
        const val REQUEST_CONTACT = 13
    }
}
