/*
 * Subscribed by FitGroupActivity to SyncBus.syncTypeSubject, with clubType set to GROUPS.
 */
package fitgroup.presenter;

import app.sync2.SyncListener;

/**
 * Reloads joined groups when a matching sync finishes.
 */
public final class FitGroupRefreshAction extends SyncListener {

    public final FitGroupPresenter presenter;

    @Override
    public void onSyncMatched() {
        // The reload is asynchronous, so the refreshing indicator shows until the results arrive.
        presenter.loadJoinedGroups();
        FitGroupPresenter.getView(presenter).showJoinedSection();
        FitGroupPresenter.getView(presenter).showRefreshing();
    }

    /**
     * The presenter's view must be set before a sync matches, since each call goes through
     * getView.
     */
    public FitGroupRefreshAction(FitGroupPresenter fitGroupPresenter) {
        super();
        this.presenter = fitGroupPresenter;
    }
}
