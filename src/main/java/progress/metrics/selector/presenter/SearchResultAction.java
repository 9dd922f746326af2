/*
 * Handles one search's result, bound to the presenter and the query text. It stores the rows in
 * the presenter's shared searchResults before checking searchActive, so onItemChecked can
 * redisplay the latest results later.
 */
package progress.metrics.selector.presenter;

import java.util.List;

import common.presentation.adapter.ListItem;

/**
 * Shows the rows a name search found in place of the selection list; none found shows the empty
 * state. A result that comes after the search was closed is kept but not shown.
 */
public final class SearchResultAction implements z2.t.b<List<ListItem>> {
    public final BodyMetricsPresenter presenter;
    public final String query;

    public SearchResultAction(BodyMetricsPresenter presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public void call(List<ListItem> results) {
        presenter.searchResults = results;
        if (!presenter.searchActive) {
            return;
        }
        BodyMetricsPresenter.BodyMetricsView view = presenter.view;
        view.setSearchList(results);
        // The select list is hidden and the search list shown only after the rows are set, so the
        // search list appears already filled.
        view.hideSelectList();
        view.showSearchList();
        if (results.isEmpty()) {
            view.showEmptyState();
        } else {
            view.hideEmptyState();
        }
    }
}
