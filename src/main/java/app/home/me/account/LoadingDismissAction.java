/*
 * Dismisses the account view's dialog each time a value arrives and ignores the value itself.
 */
package app.home.me.account;

import rx.functions.Action1;

public final class LoadingDismissAction<T> implements Action1<Object> {
    public final AccountPresenter presenter;

    public LoadingDismissAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void call(Object object) {
        AccountPresenter presenter = this.presenter;
        presenter.view.hideDialog();
    }
}
