/*
 * call ignores its Void argument and only asks SettingsPresenter.showLastSynced, which writes
 * nothing while no sync time is stored.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter;

import z2.t.b;

/** A background sync that ended: the last-sync time is shown again. */
public final class BackgroundSyncAction implements b<Void> {
    public final SettingsPresenter presenter;

    public BackgroundSyncAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void ignored) {
        presenter.showLastSynced();
    }
}
