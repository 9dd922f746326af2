/*
 * Loads one page of group members for a user list screen. It reads the group from the hosting
 * activity's intent and sends a members request with the current user's remote id, offset and
 * limit. The response is parsed and mapped to users, the current user is optionally dropped, and
 * the rest become list items. attachView must run before loading, since loading reads the stored
 * view.
 */
package groupmembers.presenter;

import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;

import app.api.groupmembers.request.GroupMembersRequest;
import app.api.groupmembers.requester.GroupMembersRequester;
import app.android.common.core.data.api.mapping.MapToEntitiesFunc;
import app.api.parse.ParseFunc;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.Screen;
import app.group.Group;
import app.user.UserCompact;
import user.profile.UserProfile;
import userlist.item.UserListItem;
import userlist.item.UserListItemMapper;
import userlist.presenter.UserListPresenter;

import java.util.ArrayList;
import java.util.List;

import z2.j;
import z2.t.g;

public final class GroupMembersPresenter extends UserListPresenter<GroupMembersPresenter.GroupMembersView> {

    public UserListItemMapper userListItemMapper;
    public GroupMembersRequester groupMembersRequester;
    public AnalyticsTracker analyticsInteractor;
    public UserProfile userDetails;

    public GroupMembersView view;

    @Override
    public j<List<UserListItem>> loadMembers(int offset, int limit) {
        // The view must be a GroupMembersActivity whose intent holds a Group under "extra_remote";
        // otherwise the cast or the groupId read fails.
        final Group remoteGroup = (Group) ((GroupMembersActivity) view).getIntent().getSerializableExtra("extra_remote");
        GroupMembersRequester requester = groupMembersRequester;
        GroupMembersRequest request = new GroupMembersRequest(remoteGroup.groupId,
                requester.userDetails.getRemoteUserId(), offset, limit);
        j members = requester.apiClient.executeApiRequest(request)
                .d(new ParseFunc<>(requester.apiResponseParser))
                .d(new MapToEntitiesFunc<>(requester.userMapper));
        // Each step gets the previous step's output: the mapped users are filtered first, then
        // converted to list items.
        j<List<UserListItem>> result = members
                .d(new g() {

                    @Override
                    public Object call(Object result) {
                        return filterJoinedMembers(remoteGroup, (List<UserCompact>) result);
                    }
                })
                .d(new g() {

                    @Override
                    public Object call(Object result) {
                        return userListItemMapper.fromUserCompact((List) result);
                    }
                });
        return result;
    }

    /**
     * When excludeSelf is set, builds a new list of every user whose userId differs from the
     * current user's; for ids 4, 7 and 9 with current id 7, it returns 4 and 9. Otherwise it
     * returns the input list unchanged.
     */
    private List<UserCompact> filterJoinedMembers(Group remoteGroup, List<UserCompact> users) {
        if (remoteGroup.excludeSelf) {
            List<UserCompact> excludedUsers = new ArrayList<>();
            for (UserCompact user : users) {
                boolean excluded = true;
                if (user.userId == userDetails.getUserId()) {
                    excluded = false;
                }

                if (excluded) {
                    excludedUsers.add(user);
                }
            }
            return excludedUsers;
        }
        return users;
    }

    @Override
    public void trackScreen() {
        analyticsInteractor.trackScreen(Screen.GROUP_MEMBERS);
    }

    public final void attachView(GroupMembersView view) {
        // Stored before binding so that loadMembers can read the activity's intent.
        this.view = view;
        super.bindView(view);
    }

    public interface GroupMembersView extends UserListPresenter.UserListView {
    }
}
