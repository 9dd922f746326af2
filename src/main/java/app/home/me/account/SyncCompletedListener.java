/*
 * When the sync listener reports a match, calls showLoading and then showContent on the account
 * view, in that order, both through requireView.
 */
package app.home.me.account;

import app.sync2.SyncListener;

public final class SyncCompletedListener extends SyncListener {
    public final AccountPresenter presenter;

    public SyncCompletedListener(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSyncMatched() {
        AccountPresenter.requireView(presenter).showLoading();
        AccountPresenter.requireView(presenter).showContent();
    }
}
