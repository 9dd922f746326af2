package app.home.me.account;

import app.data.errors.ApiException;
import rx.functions.Action1;

/**
 * Fires on an ApiException and shows the content state, not an error.
 */
public final class ShowContentAction<T> implements Action1<ApiException> {
    public final AccountPresenter presenter;

    public ShowContentAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void call(ApiException apiException) {
        AccountPresenter.requireView(presenter).showContent();
    }
}
