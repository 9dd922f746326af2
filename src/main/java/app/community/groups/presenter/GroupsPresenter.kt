/*
 * Builds the single list shown on the community groups page: group cards first, then a compose
 * item, then stream items or an empty-state message, and hands it to a GroupsView. loadGroups
 * combines the group cards with page 1 of retrieveContent and rebuilds that list. observeGroupList
 * later swaps only the cards inside its first item. subscribe2 registers the sync and groups bus
 * listeners, so it must run after view has been set, because it calls the view straight away. The
 * items list and contentType are shared state that all of these methods read.
 */
package app.community.groups.presenter

import app.common.list.ListItem
import app.presentation.base.BasePresenter2
import app.community.groups.GroupsBusEvents
import app.community.groups.interactor.RetrieveInteractor
import app.community.groups.view.compose.model.ComposeItem
import app.community.groups.view.groups.model.CommunityGroupsItem
import app.community.groups.view.groups.model.GroupCardItemRepository
import app.data.api.stream.request.StreamRequest
import app.data.api.stream.service.StreamWebservice.StreamFilter
import app.data.rx.applySchedulers
import app.feature.tracking.event.AnalyticsTracker
import app.feature.tracking.event.Screen
import app.navigation.ActivityNavigator
import app.rx.ErrorLogger
import app.sync2.ClubType
import app.sync2.SyncBus
import app.sync2.SyncServiceStarter
import app.ui.messageitem.ErrorMessageItem
import app.ui.messageitem.StreamItem
import app.ui.util.Lists
import app.R
import javax.inject.Inject
import rx.schedulers.Schedulers
import z2.j
import z2.s.b.a
import z2.t.h
import z2.u.e.l

class GroupsPresenter : BasePresenter2() {

    /**
     * This must be set before subscribe2, trackScreenView or loadGroups runs, because each of them
     * calls it without a check. The fragment assigns it in onViewCreated.
     */
    lateinit var view: GroupsView /*initialized in fragment here*/
    @Inject
    lateinit var retrieveInteractor: RetrieveInteractor

    @Inject
    lateinit var bus: GroupsBusEvents

    @Inject
    lateinit var navigator: ActivityNavigator

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var groupCardItemRepository: GroupCardItemRepository

    @Inject
    lateinit var syncCommander: SyncServiceStarter

    @Inject
    lateinit var analyticsInteractor: AnalyticsTracker

    /*
    * Set once the groups have been loaded after the page became visible.
    * */
    var loaded = false
    /**
     * Every subscription created in this class is passed to this object, and the fragment calls
     * its b() in onPause.
     */
    val subscriptions = z2.a0.b()
    /**
     * loadGroups always puts the CommunityGroupsItem at index 0. observeGroupList depends on that
     * position, and showItems appends stream items after it.
     */
    var items: MutableList<ListItem> = mutableListOf()
    /**
     * This filter is sent with each stream request and given to the ComposeItem. It starts as ALL.
     */
    var contentType = StreamFilter.ALL

    /**
     * The fragment calls this on every resume, so the listeners are registered again after each
     * pause.
     */
    open fun subscribe2() {
        view.hideLoading()

        subscriptions.a(
            syncBus.subscribe(
                SyncBus.syncTypeSubject,
                GroupSyncAction(this, ClubType.GROUPS)
            )
        )

        subscriptions.a(
            bus.subscribe(
                GroupsBusEvents.contentTypeChanges,
                ContentTypeChangedAction(this)
            )
        )
        subscriptions.a(
            syncBus.subscribe(
                SyncBus.backgroundSyncSubject,
                SyncEventAction(0, this)
            )
        )
        subscriptions.a(
            syncBus.subscribe(
                SyncBus.errorSubject,
                EndSynchronizingErrorAction(this)
            )
        )
        subscriptions.a(syncBus.subscribe(SyncBus.cancelSubject, SyncEventAction(1, this)))

        trackScreenView()
        // Group cards are only observed once the page has been visible at least once. Before that,
        // items is usually still empty.
        if (loaded) {
            observeGroupList()
        }
    }

    fun observeGroupList() {
        // Emissions are ignored while items is empty or does not start with a CommunityGroupsItem.
        // The existing item's groupItems is replaced in place, so the stream items below it are
        // kept when the same list is passed back to the view.
        subscriptions.a(groupCardItemRepository.groupCards().applySchedulers().k(z2.t.b<List<ListItem>> { groupListItems ->
            if (!items.isEmpty() && items.get(0) is CommunityGroupsItem) {
                val communityGroupsItem = items.get(0) as CommunityGroupsItem
                communityGroupsItem.groupItems = groupListItems

                view.setItems(items)
            }
        }, ErrorLogger()))
    }

    open fun trackScreenView() {
        // A screen view is only tracked while the pager page is visible, so resuming a hidden page
        // does not count.
        if (view.isPageVisible()) {
            analyticsInteractor.trackScreen(Screen.HOME_COMMUNITY)
        }
    }

    /**
     * Retrieve the stream entities.
     */
    fun retrieveContent(page: Int): j<List<StreamItem>> {
        // This is a local list, separate from the items field.
        val items = ArrayList<StreamItem>()
        val func1Result = l(items)

        // Each request carries the user's club and user ids, the current contentType, the page
        // number and a page size of 10. The fragment gives the same size to its PaginationHandler.
        return retrieveInteractor.webservice.retrieve(StreamRequest(retrieveInteractor.user.clubId, retrieveInteractor.user.userId, contentType, page, 10))
            .d(retrieveInteractor.Transformer(null))
            .e(a.b()).l(Schedulers.io())
            .f(func1Result)
            .applySchedulers()
    }

    /**
     * Load the group cards together with the first page of stream items.
     */
    fun loadGroups() {
        // On success, showItems hides this indicator again.
        view.showLoading()

        val subscription = j.p(
            groupCardItemRepository.groupCards().applySchedulers(),
            retrieveContent(1),
            object : h<List<ListItem>, List<StreamItem>, Unit> {
                override fun a(groupItems: List<ListItem>?, streamItems: List<StreamItem>?) {
                    // The list is rebuilt from scratch on every load, so earlier stream items and
                    // any empty-state message are dropped.
                    val communityGroupsItem: CommunityGroupsItem = CommunityGroupsItem(groupItems!!)
                    val composeItem = ComposeItem(contentType)

                    items = Lists.of(communityGroupsItem, composeItem)
                    // The next page is requested before page 1 is shown.
                    view.loadNextPage()
                    showItems(1, streamItems!!)
                }

            }
        ).k(NoopAction.instance, z2.t.b<Throwable> {
            // Only failures reach the view. The success value is Unit and NoopAction ignores it.
            view.showError()
        })

        subscriptions.a(subscription)
    }

    interface GroupsView {
        fun notifyItemChanged(position: Int)
        fun setItems(items: MutableList<ListItem>)
        fun showLoading()
        fun hideLoading()
        fun loadNextPage()
        fun showError()
        fun isPageVisible(): Boolean
    }

    companion object {

        /**
         * Add the stream items to the current list of items, and notify the view.
         */
        private fun GroupsPresenter.showItems(page: Int, streamItems: List<StreamItem>) {
            // The empty-state message appears only for an empty first page, and an empty later
            // page adds nothing. For example, page 1 with 0 items gives [groups, compose,
            // message], while page 1 with 3 items gives 5 entries.
            if (page == 1 && streamItems.isEmpty()) {
                items.add(ErrorMessageItem(R.string.social_group_messages_no_content, R.drawable.ic_empty_community))
            } else {
                items.addAll(streamItems)
            }

            view.setItems(items)
            view.hideLoading()
        }


    }

}
