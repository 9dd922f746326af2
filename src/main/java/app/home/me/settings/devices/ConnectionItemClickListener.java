/*
 * Routes a tapped connection row to a screen. A DeviceConnectionItem opens that device's details,
 * and any other ConnectionItem opens the add-connection screen. Both the presenter and its
 * navigator come from the DevicesConnectionsView passed in.
 */
package app.home.me.settings.devices;

import app.device.model.NeoHealthDevice;
import app.home.me.settings.devices.connections.ConnectionsAdapter.ConnectionListener;
import app.home.me.settings.devices.item.ConnectionItem;
import app.home.me.settings.devices.item.device.DeviceConnectionItem;
import app.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.DevicesConnectionsView;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionItemClickListener implements ConnectionListener {

    public final DevicesConnectionsView view;

    public ConnectionItemClickListener(DevicesConnectionsView view) {
        this.view = view;
    }

    @Override
    public void onItemClicked(ConnectionItem item) {
        // A null item or a null presenter throws before any navigation happens.
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        DevicesPresenter presenter = this.view.getPresenter();
        if (presenter == null) {
            throw null;
        } else if (item instanceof DeviceConnectionItem) {
            ActivityNavigator activityNavigator = presenter.navigator;
            NeoHealthDevice neoHealthDevice = ((DeviceConnectionItem) item).device;
            // The device carried by the item must be non-null; otherwise the Kotlin check throws
            // before navigation.
            Intrinsics.checkExpressionValueIsNotNull(neoHealthDevice, "item.device");
            activityNavigator.openDeviceDetails(neoHealthDevice);
        } else {
            presenter.navigator.openAddConnection();
        }
    }
}
