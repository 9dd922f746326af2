package torvetor.presenter;

import velrato.android.virtuagym.pro.sweatequityfit.R;

/**
 * Handles a load failure by ending the loading indicator and showing the no-connection empty
 * state.
 */
public final class TorveTorErrorAction<T> implements z2.t.b {
    public final TorveTorPresenter presenter;


    @Override
    public void call(Object o) {
        // Loading is hidden first so the spinner never stays over the empty state.
        TorveTorPresenter.getView(presenter).hideLoading();
        TorveTorPresenter.getView(presenter)
                .showEmptyState(R.drawable.ic_no_network_connection, R.string.wifi_connection_error);
    }

    public TorveTorErrorAction(TorveTorPresenter torveTorPresenter) {
        super();
        this.presenter = torveTorPresenter;
    }
}
