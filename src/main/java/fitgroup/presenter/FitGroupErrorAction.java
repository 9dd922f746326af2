/*
 * Subscribed by FitGroupActivity to the sync bus's no-connectivity stream; the value that arrives
 * is ignored, and only the presenter's view is used.
 */
package fitgroup.presenter;

import velrato.android.virtuagym.pro.sweatequityfit.R;

/**
 * Handles a load failure by ending the loading indicator and showing the no-connection empty
 * state.
 */
public final class FitGroupErrorAction<T> implements z2.t.b {
    public final FitGroupPresenter presenter;


    @Override
    public void call(Object o) {
        // Loading is hidden first so the spinner never stays over the empty state.
        FitGroupPresenter.getView(presenter).hideLoading();
        FitGroupPresenter.getView(presenter)
                .showEmptyState(R.drawable.ic_no_network_connection, R.string.wifi_connection_error);
    }

    public FitGroupErrorAction(FitGroupPresenter fitGroupPresenter) {
        super();
        // The presenter's view must be set before a value arrives, because call reads it through
        // getView each time.
        this.presenter = fitGroupPresenter;
    }
}
