/*
 * Most methods forward to the wrapped Navigator. The rest start an activity through
 * navigator.activity with an intent built here, some carrying a group id or group as an extra.
 * openSearch and openChallenge have empty bodies, so callers get no screen and no error.
 */
package app.navigation;

import android.content.Intent;

import app.challenge.overview.ChallengesActivity;
import app.data.model.challenge.Challenge;
import app.group.Group;
import app.group.GroupActivity;
import fitgroup.view.FitGroupActivity;
import app.measure.Timestamp;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;

/**
 * Opens the screens that the home's pages lead to.
 */
public class ActivityNavigator {
    private final Navigator navigator;

    public ActivityNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public void openMetricsSelector() {
        navigator.openMetricsSelector();
    }

    public void openQrCheckin() {
        navigator.openQrCheckin();
    }

    /** No search screen is in the app yet: nothing opens. */
    public void openSearch(boolean coach) {
    }

    /**
     * The done activities from startDate to endDate; without an end, the day of startDate, or its
     * week when grouped by week.
     */
    public void openHistory(boolean groupedByWeek, app.measure.Timestamp startDate, app.measure.Timestamp endDate) {
        // HistoryActivity.createIntent builds the intent, so the extras it carries are defined
        // there.
        navigator.activity.startActivity(app.history.view.HistoryActivity.createIntent(navigator.activity, groupedByWeek, startDate, endDate));
    }

    public android.app.Activity getActivity() {
        return navigator.activity;
    }

    /** Starts a screen; it comes in the standard way, whatever the transition type. */
    public void startActivityWithTransition(android.content.Intent intent, common.navigation.TransitionType transitionType) {
        navigator.activity.startActivity(intent);
    }

    public void openActivityPlayer(long[] localIds, int seekTo) {
        navigator.openActivityPlayer(localIds, seekTo);
    }

    public void openClubDetails() {
        navigator.openClubDetails();
    }

    public void openDeviceDetails(app.device.model.NeoHealthDevice device) {
        navigator.openDeviceDetails(device);
    }

    public void openAddConnection() {
        navigator.openAddConnection();
    }

    /** The groups overview: joined groups, then the club's other groups. */
    public void openGroupsOverview() {
        navigator.activity.startActivity(new Intent(navigator.activity, FitGroupActivity.class));
    }

    /** The group's screen: its messages and its members. */
    public void openGroup(int groupId) {
        // The id goes in as an int extra under GroupActivity's own key.
        navigator.activity.startActivity(new Intent(navigator.activity, GroupActivity.class)
                .putExtra(GroupActivity.EXTRA_GROUP_ID, groupId));
    }

    public void openGroupMembers(Group group) {
        // The group travels under the literal key extra_remote, which the members screen must read
        // back under the same name.
        navigator.activity.startActivity(new Intent(navigator.activity, GroupMembersActivity.class)
                .putExtra("extra_remote", group));
    }

    public void openChallenges() {
        navigator.activity.startActivity(new Intent(navigator.activity, ChallengesActivity.class));
    }

    /** No challenge screen is in the app yet: nothing opens. */
    public void openChallenge(Challenge challenge) {
    }

    /** The workouts library. */
    public void openWorkoutOverview() {
        navigator.openWorkoutOverview();
    }

    /** The diary at the day: the activities planned on it; clearTop drops the screens above an open diary. */
    public void openDiary(boolean clearTop, Timestamp day) {
        // The argument order flips here: this method takes clearTop first, while the Navigator
        // takes the day first.
        navigator.openDiary(day, clearTop);
    }

    /**
     * openDiary with defaults: each bit of mask leaves one argument at its default; the week
     * diary's calendar leaves the third (bit 4) unset, and the diary needs only the day.
     */
    public static void openDiary(ActivityNavigator navigator, boolean clearTop, Timestamp day, Object third, int mask) {
        // third and mask never reach the diary. Only clearTop and day are forwarded, so every mask
        // value gives the same call.
        navigator.openDiary(clearTop, day);
    }
}
