/*
 * Only the SETTINGS_SYNC type reaches the view, through disableSyncSettings; every other started
 * type leaves the screen exactly as it was, and the constructor's presenter is the one whose view
 * is changed.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter;

import z2.t.b;
import velrato.android.common.structure.domain.sync.SyncService;

/** A sync the service starts: a settings sync keeps the sync row off until it ends. */
public final class ServiceStateAction implements b<SyncService.SyncType> {
    public final SettingsPresenter presenter;

    public ServiceStateAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SyncService.SyncType syncType) {
        if (syncType == SyncService.SyncType.SETTINGS_SYNC) {
            presenter.view.disableSyncSettings();
        }
    }
}
