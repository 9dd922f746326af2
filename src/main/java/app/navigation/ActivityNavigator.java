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

    public void openActivityPlayer(long[] localIds, int seekTo) {
        navigator.openActivityPlayer(localIds, seekTo);
    }
}
