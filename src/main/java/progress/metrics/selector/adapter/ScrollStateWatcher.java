/*
 * Closes the activity's keyboard as soon as a touch drag of the list begins. Any other scroll
 * state only reaches the base implementation.
 */
package progress.metrics.selector.adapter;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;

public final class ScrollStateWatcher extends RecyclerView.OnScrollListener {
    public final ProgressMetricsSelectorActivity activity;

    public ScrollStateWatcher(ProgressMetricsSelectorActivity progressMetricsSelectorActivity) {
        this.activity = progressMetricsSelectorActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        // 1 equals RecyclerView.SCROLL_STATE_DRAGGING, so a fling that is still settling after
        // release does not call hideKeyboard.
        if (state == 1) {
            this.activity.hideKeyboard();
        }
        super.onScrollStateChanged(recyclerView, state);
    }
}
