/*
 * Records a manual sync from the me screen in analytics. It does so only for logged-in users and
 * only for SETTINGS_SYNC, the type that RefreshListener starts on refresh.
 */
package app.home.me.account;

import velrato.android.common.structure.domain.sync.SyncService;
import rx.functions.Action1;

public final class SettingsSyncAction<T> implements Action1<SyncService.SyncType> {
    public final AccountPresenter presenter;

    public SettingsSyncAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void call(SyncService.SyncType syncType) {
        if (AccountPresenter.requireView(presenter).isLoggedIn() && syncType == SyncService.SyncType.SETTINGS_SYNC) {
            presenter.analyticsInteractor.trackSyncMethod("manual_me");
        }
    }
}
