/*
 * Passes each order-listener callback straight to the presenter of the held selector activity
 * through onItemChecked, with the same item and checked flag. It calls getPresenter() on every
 * event rather than storing the presenter.
 */
package progress.metrics.selector.adapter;

import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import progress.metrics.selector.model.BodyMetricsListItem;

public final class MetricsCheckObserver implements BodyMetricsAdapter.OrderListener {

    public final ProgressMetricsSelectorActivity activity;

    public MetricsCheckObserver(ProgressMetricsSelectorActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onOrderChanged(BodyMetricsListItem bodyMetricsListItem, boolean isChecked) {
        this.activity.getPresenter().onItemChecked(bodyMetricsListItem, isChecked);
    }
}
