package app.navigation;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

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
        navigator.activity.startActivity(app.history.view.HistoryActivity.createIntent(navigator.activity, groupedByWeek, startDate, endDate));
    }

    public void openActivityPlayer(long[] localIds, int seekTo) {
        navigator.openActivityPlayer(localIds, seekTo);
    }
}
