/*
 * Starts a manual drag of a list row when its drag handle is touched. It does this by handing the
 * row's holder to the ItemTouchHelper stored on that row's delegate.
 */
package progress.metrics.selector.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class DragHandleTouchListener implements View.OnTouchListener {

    public final MetricsListItemDelegate.ListViewHolder holder;

    public DragHandleTouchListener(MetricsListItemDelegate.ListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN (0) starts a drag. A null touch helper means the touch is ignored.
        if (event != null && event.getActionMasked() == 0) {
            MetricsListItemDelegate.ListViewHolder listViewHolder = this.holder;
            ItemTouchHelper itemTouchHelper = listViewHolder.delegate.touchHelper;
            if (itemTouchHelper != null) {
                itemTouchHelper.startDrag(listViewHolder);
            }
        }
        // Returning false leaves the event unconsumed, so the handle's normal touch handling still
        // runs.
        return false;
    }
}
