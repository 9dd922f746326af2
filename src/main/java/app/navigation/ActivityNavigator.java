package app.navigation;

import app.measure.Timestamp;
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

    public void openActivityPlayer(long[] localIds, int seekTo) {
        navigator.openActivityPlayer(localIds, seekTo);
    }

    /** The workouts library. */
    public void openWorkoutOverview() {
        navigator.openWorkoutOverview();
    }

    /** The diary at the day: the activities planned on it; clearTop drops the screens above an open diary. */
    public void openDiary(boolean clearTop, Timestamp day) {
        navigator.openDiary(day, clearTop);
    }

    /**
     * openDiary with defaults: each bit of mask leaves one argument at its default; the week
     * diary's calendar leaves the third (bit 4) unset, and the diary needs only the day.
     */
    public static void openDiary(ActivityNavigator navigator, boolean clearTop, Timestamp day, Object third, int mask) {
        navigator.openDiary(clearTop, day);
    }
}
