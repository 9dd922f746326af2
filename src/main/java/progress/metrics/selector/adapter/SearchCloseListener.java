/*
 * When the search bar closes, clears the presenter's searchActive flag. It then asks the
 * presenter's view to hide the search bar and refresh its items.
 */
package progress.metrics.selector.adapter;

import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.common.structure.presentation.widget.search.SearchBar;
import kotlin.jvm.internal.Intrinsics;
import progress.metrics.selector.presenter.BodyMetricsPresenter;

public final class SearchCloseListener implements SearchBar.SearchBarClosedListener {

    public final ProgressMetricsSelectorActivity activity;

    public SearchCloseListener(ProgressMetricsSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchBarClosed() {
        BodyMetricsPresenter presenter = this.activity.getPresenter();
        // The flag is cleared before the view is touched, so it is already false even if a missing
        // view makes the calls below fail.
        presenter.searchActive = false;
        BodyMetricsPresenter.BodyMetricsView bodyMetricsView = presenter.view;
        // A null view throws an uninitialised-property exception, and neither hideSearchBar nor
        // refreshItems runs.
        if (bodyMetricsView != null) {
            bodyMetricsView.hideSearchBar();
            // hideSearchBar runs first, so the bar is already hidden by the time the items are
            // refreshed.
            BodyMetricsPresenter.BodyMetricsView bodyMetricsView2 = presenter.view;
            if (bodyMetricsView2 != null) {
                bodyMetricsView2.refreshItems();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
