/*
 * On click, shows the search bar through the presenter's view and then marks search as active on
 * the presenter.
 */
package progress.metrics.selector.adapter;

import android.view.View;

import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import kotlin.jvm.internal.Intrinsics;
import progress.metrics.selector.presenter.BodyMetricsPresenter;

public final class SearchOpenClickListener implements View.OnClickListener {

    public final ProgressMetricsSelectorActivity activity;

    public SearchOpenClickListener(ProgressMetricsSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BodyMetricsPresenter presenter = this.activity.getPresenter();
        BodyMetricsPresenter.BodyMetricsView bodyMetricsView = presenter.view;
        // The flag is set only after showSearchBar returns. With no view attached, the click
        // throws and searchActive keeps its old value; the close listener does the reverse and
        // clears it first.
        if (bodyMetricsView != null) {
            bodyMetricsView.showSearchBar();
            presenter.searchActive = true;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
