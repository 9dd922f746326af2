/*
 * Builds the groups overview from two sources: joined groups read from the local fitgroup table,
 * and other groups fetched page by page through groupRequester. Both callbacks write into
 * itemsBySection and pass the whole map to the view, so every redraw shows all sections in enum
 * order. A change in the number of joined groups restarts the other-groups paging from page 1.
 */
package fitgroup.presenter;

import app.api.group.GroupRequester;
import app.database.query.CursorListMapper;
import app.database.query.QueryBuilder;
import app.feature.tracking.event.AnalyticsTracker;
import app.group.Group;
import app.navigation.ActivityNavigator;
import app.sync2.SyncBus;
import app.sync2.SyncServiceStarter;
import app.common.list.ListItem;
import app.ui.list.header.SectionHeaderItem;
import app.ui.presenter.BasePresenter2;
import app.util.collections.Lists;
import app.util.helpers.CommonHelpers;
import app.rx.ViewUtils;

import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import fitgroup.repository.FitGroupRepository;
import fitgroup.item.FitGroupItem;
import fitgroup.item.FitGroupItemRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import z2.j;
import z2.r;

public final class FitGroupPresenter extends BasePresenter2 {

    /**
     * Collaborators are public fields the screen assigns after construction. The loads read them
     * at call time, so all must be set before loadJoinedGroups or loadOtherGroups runs.
     */
    public SyncServiceStarter syncCommander;
    public ActivityNavigator navigator;
    public GroupRequester groupRequester;
    public SyncBus groupEvents;
    public AnalyticsTracker analyticsInteractor;

    public FitGroupRepository fitGroupRepository;
    public FitGroupItemRepository fitGroupItemRepository;

    public FitGroupView view;


    /**
     * Insertion order fixes section order on screen; every section must be present before
     * loadJoinedGroups runs, since it reads JOINED_GROUPS sizes.
     */
    public final LinkedHashMap<FitGroupSection, List<ListItem>> itemsBySection = new LinkedHashMap<>();
    public final z2.a0.b subscriptions = new z2.a0.b();

    {
        // Each section gets an empty list here, so get finds a list for every section from the
        // start. LinkedHashMap keeps first-insertion order even when put later replaces a value,
        // so the order set here holds.
        for (FitGroupSection section : FitGroupSection.values()) {
            itemsBySection.put(section, new ArrayList<ListItem>());
        }
    }

    public static final FitGroupView getView(FitGroupPresenter presenter) {
        return presenter.view;
    }

    /**
     * Clears the other-groups section and reloads from page 1, dropping any pages loaded before.
     */
    public final void refreshOtherGroups() {
        // The section is emptied at once; the old rows leave the screen on the next showItems.
        itemsBySection.put(FitGroupSection.OTHER_GROUPS, new ArrayList<ListItem>());
        // Lets the view reset its paging; FitGroupActivity sets its next page back to 1 here.
        view.clearOtherGroups();
        loadOtherGroups(1);
    }

    public final void syncJoinedGroups() {
        // FitGroupActivity subscribes FitGroupRefreshAction to the sync bus, and that action calls
        // loadJoinedGroups again when a matching sync is reported.
        syncCommander.startSync(SyncService.SyncType.JOINED_GROUP_SYNC);
    }

    /**
     * Loads the groups the user has joined from local database.
     */
    public final void loadJoinedGroups() {
        z2.t.b joinedGroupsAction = new z2.t.b() {
            @Override
            public void call(Object o) {
                // The unchecked cast expects the mapper's output, a List of FitGroupItem.
                List<FitGroupItem> list = (List<FitGroupItem>) o;
                // An empty joined list shows the empty state and an empty header list instead of
                // the "joined" header.
                if (!list.isEmpty()) {
                    itemsBySection.put(FitGroupSection.SUB_HEADER_JOINED_GROUPS,
                            Lists.listOf(new SectionHeaderItem(1, R.string.joined)));
                    getView(FitGroupPresenter.this).showJoinedSection();
                    getView(FitGroupPresenter.this).showOtherSection();
                } else {
                    itemsBySection.put(FitGroupSection.SUB_HEADER_JOINED_GROUPS, new ArrayList<ListItem>());
                    getView(FitGroupPresenter.this).hideLoading();
                    getView(FitGroupPresenter.this)
                            .showEmptyState(R.drawable.ic_empty_community, R.string.social_group_not_found);
                }

                int currentJoinedCount = list.size();
                // Read before the put below; if it were read after, the count would be compared
                // with the new list itself and would never differ.
                List joinedGroups = itemsBySection.get(FitGroupSection.JOINED_GROUPS);
                // Other groups are refreshed only when the joined count changes, e.g. 3 to 4 after
                // joining one; a swap of equal size goes unnoticed.
                boolean joinedGroupChanged = currentJoinedCount != joinedGroups.size();
                itemsBySection.put(FitGroupSection.JOINED_GROUPS, (List) list);
                if (joinedGroupChanged) {
                    // Page 1 is requested again, and its rows replace the other-groups section
                    // when they arrive.
                    FitGroupPresenter.this.refreshOtherGroups();
                }
                // Redrawn on every emission, after any refresh of the other section has been
                // started.
                view.showItems(itemsBySection);
            }
        };

        // Joined groups with no pending invitation, largest groups first.
        QueryBuilder queryBuilder = new QueryBuilder();
        // These column names are the ones FitGroupItemMapper looks up; dropping one makes the
        // mapper throw.
        queryBuilder.select("group_id", "name", "avatar", "joined");
        queryBuilder.addList("FROM", "fitgroup");
        queryBuilder.addComparison("WHERE", "joined");
        queryBuilder.whereEquals(1);
        queryBuilder.addComparison("AND", "pending_invitation");
        queryBuilder.whereEquals(0);
        queryBuilder.addList("ORDER BY", "nr_members DESC");
        // Rows go through a CursorListMapper wrapping the repository's mapper, so
        // fitGroupItemRepository.mapper must be set before this runs.
        j joinedItems = CommonHelpers.buildSingleFromDetails(queryBuilder.build())
                .d(new CursorListMapper<>(fitGroupItemRepository.mapper));
        r subscription = ViewUtils.subscribe(ViewUtils.schedule(joinedItems), joinedGroupsAction);
        // Kept in subscriptions so the composite can cancel it along with the other loads.
        subscriptions.a(subscription);
    }

    /**
     * Loads a page of the groups the user has not joined yet.
     * Pages after the first one are appended to the groups loaded before.
     */
    public final void loadOtherGroups(final int page) {
        z2.t.b otherGroupsAction = new z2.t.b() {
            @Override
            public void call(Object o) {
                // The cast expects groupRequester.findGroups to deliver a List of Group.
                List<Group> list = (List<Group>) o;
                ArrayList<ListItem> newItems = new ArrayList<>();

                // Page 1 starts fresh; later pages keep the items already shown and append.
                if (page > 1) {
                    // The shown items are copied into a new list rather than extended in place, so
                    // the list the view last received is not changed underneath it.
                    List group = itemsBySection.get(FitGroupSection.OTHER_GROUPS);
                    newItems.addAll(group);
                }

                for (Group group : list) {
                    // Joined groups are skipped because they are already listed in the joined
                    // section.
                    if (group.isJoined()) {
                        continue;
                    }

                    // Rows built here always carry joined false, matching the filter above.
                    newItems.add(new FitGroupItem(group.groupId, group.name, group.avatar, false));
                }

                // The header is hidden only when the first page yields nothing; a later empty page
                // keeps it.
                if (newItems.isEmpty() && page == 1) {
                    itemsBySection.put(FitGroupSection.SUB_HEADER_OTHER_GROUPS, new ArrayList<ListItem>());
                } else {
                    itemsBySection.put(FitGroupSection.SUB_HEADER_OTHER_GROUPS,
                            Lists.listOf(new SectionHeaderItem(2, R.string.other)));
                }

                // The merged list replaces the section: with 20 rows shown and a page 3 holding 5
                // unjoined groups, it now holds 25.
                itemsBySection.put(FitGroupSection.OTHER_GROUPS, newItems);
                view.showItems(itemsBySection);
            }
        };

        // findGroups gets null as its first argument and the view's group type on every call, so
        // only the page number changes between requests.
        r subscription = ViewUtils.subscribe(
                ViewUtils.schedule(groupRequester.findGroups(null, page, view.getGroupType())), otherGroupsAction);
        subscriptions.a(subscription);
    }

    /**
     * Keys of itemsBySection, declared in display order.
     */
    public enum FitGroupSection {
        /**
         * Header label of the joined groups section.
         */
        SUB_HEADER_JOINED_GROUPS("sub_header_joined_groups"),


        /**
         * Contains the groups a user has joined.
         */
        JOINED_GROUPS("joined_groups"),


        /**
         * Header label of the other groups section.
         */
        SUB_HEADER_OTHER_GROUPS("sub_header_other_groups"),


        /**
         * Contains the loaded groups the user hasn't joined yet.
         */
        OTHER_GROUPS("other_groups");



        /**
         * toString returns this key, so string forms of the map show these lowercase keys rather
         * than the constant names.
         */
        public final String key;
        FitGroupSection(String key) {
            this.key = key;
        }


        public final String getKey() {
            return key;
        }

        @Override
        public String toString() {
            return key;
        }

    }

    /**
     * Implemented by FitGroupActivity; the presenter and the action classes call it from their
     * stream callbacks.
     */
    public interface FitGroupView {
        int getGroupType();

        void showJoinedSection();

        void showOtherSection();

        void clearOtherGroups();

        /**
         * Receives the whole map on every call, not only the section that changed.
         */
        void showItems(Map<FitGroupSection, List<ListItem>> itemsBySection);

        void showRefreshing();

        void hideLoading();

        void showEmptyState(int icon, int message);
    }
}
