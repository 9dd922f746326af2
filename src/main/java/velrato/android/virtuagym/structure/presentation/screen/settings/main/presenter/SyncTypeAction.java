/*
 * Ignores which type of sync ended and hands every call to SettingsPresenter.onSyncFinished, which
 * clears syncStarted, resets the icon and rereads the stored time.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter;

import app.sync2.SyncType;
import z2.t.b;

/** A finished sync: the sync row is on again and shows the new last-sync time. */
public final class SyncTypeAction implements b<SyncType> {
    public final SettingsPresenter presenter;

    public SyncTypeAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SyncType syncType) {
        presenter.onSyncFinished();
    }
}
