/*
 * Turns a swipe-to-refresh gesture into a SETTINGS_SYNC start. It reaches the sync starter through
 * the AccountPresenter that SettingsPresenter exposes via getPresenter.
 */
package app.home.me.settings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.me.account.AccountPresenter;
import velrato.android.common.structure.domain.sync.SyncService;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SettingsPresenter presenter;

    public RefreshListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRefresh() {
        AccountPresenter presenter = this.presenter.getPresenter();
        presenter.syncCommander.startSync(SyncService.SyncType.SETTINGS_SYNC);
    }
}
