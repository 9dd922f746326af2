/*
 * Hides the selector activity's soft keyboard when the user starts dragging the list, then lets
 * the base class handle the state change.
 */
package progress.metrics.selector.adapter;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final ProgressMetricsSelectorActivity activity;

    public ScrollStateListener(ProgressMetricsSelectorActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; the idle and settling states leave the
        // keyboard alone.
        if (newState == 1) {
            this.activity.hideKeyboard();
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
