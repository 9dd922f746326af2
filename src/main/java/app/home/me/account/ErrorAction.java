/*
 * Serves as the error callback for the profile image upload: it logs the value as a Throwable,
 * hides the loading indicator and then shows the error state. Any value that is not a Throwable
 * fails the cast.
 */
package app.home.me.account;

import app.plan.sync.Logger;
import rx.functions.Action1;

public final class ErrorAction<T> implements Action1 {
    public final AccountPresenter presenter;

    public ErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void call(Object object) {
        AccountPresenter presenter = this.presenter;
        Logger.log((Throwable)object);
        AccountPresenter.requireView(presenter).hideLoading();
        AccountPresenter.requireView(presenter).showError();
    }
}
