/*
 * Forwards a row's check change from the adapter's order listener to the selector activity's
 * presenter through onItemChecked. The item and the new checked state are passed on unchanged, and
 * no other state is kept.
 */
package progress.metrics.selector.adapter;

import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import progress.metrics.selector.model.BodyMetricsListItem;

public final class MetricsCheckListener implements BodyMetricsAdapter.OrderListener {
    public final ProgressMetricsSelectorActivity activity;

    public MetricsCheckListener(ProgressMetricsSelectorActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onOrderChanged(BodyMetricsListItem item, boolean isChecked) {
        this.activity.getPresenter().onItemChecked(item, isChecked);
    }
}
