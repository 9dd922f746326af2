package torvetor.presenter;

import app.sync2.SyncListener;

/**
 * Reloads joined groups when a matching sync finishes.
 */
public final class TorveTorRefreshAction extends SyncListener {

    public final TorveTorPresenter presenter;

    @Override
    public void onSyncMatched() {
        // The reload is asynchronous, so the refreshing indicator shows until the results arrive.
        presenter.loadJoinedGroups();
        TorveTorPresenter.getView(presenter).showJoinedSection();
        TorveTorPresenter.getView(presenter).showRefreshing();
    }

    public TorveTorRefreshAction(TorveTorPresenter torveTorPresenter) {
        super();
        this.presenter = torveTorPresenter;
    }
}
