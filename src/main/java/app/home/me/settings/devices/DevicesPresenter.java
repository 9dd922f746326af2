/*
 * Holds the navigator, device loader, user profile and device repository for the devices section,
 * plus the DevicesView contract. ConnectionItemClickListener takes the navigator from here when a
 * row is tapped.
 */
package app.home.me.settings.devices;

import app.base.presenter.BasePresenter;
import app.device.repository.DeviceRepository;
import app.home.me.settings.devices.item.ConnectionItem;
import app.home.me.settings.devices.item.DeviceLoader;
import app.navigation.ActivityNavigator;
import user.profile.UserProfile;

import java.util.List;

public final class DevicesPresenter extends BasePresenter {
    public ActivityNavigator navigator;
    public DeviceLoader deviceLoader;
    public UserProfile settings;
    public DeviceRepository deviceRepository;
    public DevicesView view;

    public interface DevicesView {
        void hideLoading();

        /**
         * Accepts a list of any ConnectionItem subtype, so device items and other connection items
         * can be shown together.
         */
        void showDevices(List<? extends ConnectionItem> list);

        void showEmpty();

        void showError();

        void showLoading();
    }
}
