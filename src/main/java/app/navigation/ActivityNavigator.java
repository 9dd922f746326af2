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
}
