/*
 * Serves as the success callback for the profile image upload: it hides loading and shows the
 * error state when the upload reports false.
 */
package app.home.me.account;

import rx.functions.Action1;

public final class ResultAction<T> implements Action1 {
    public final AccountPresenter presenter;

    public ResultAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void call(Object object) {
        // The value must be a non-null Boolean, because a null would fail when it is unboxed at
        // the check below.
        Boolean result = (Boolean) object;
        AccountPresenter presenter = this.presenter;
        AccountPresenter.requireView(presenter).hideLoading();
        if (!result) {
            AccountPresenter.requireView(presenter).showError();
        }
    }
}
