/*
 * Configures ItemTouchHelper so rows can be dragged up and down but not swiped, and reports each
 * drag step to a MoveListener as a pair of adapter positions. Long-press dragging is off, so the
 * caller must start each drag with startDrag. The listener's boolean answer is what onMove returns
 * to the helper.
 */
package progress.metrics.selector.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MetricsDragCallback extends ItemTouchHelper.Callback {

    public final MetricsDragCallback.MoveListener listener;

    /**
     * Receives the adapter positions of the dragged row and of the row it passes over. Returning
     * true tells the helper the move was applied.
     */
    public interface MoveListener {
        boolean move(int from, int to);
    }

    public MetricsDragCallback(MetricsDragCallback.MoveListener listener) {
        if (listener == null) {
            Intrinsics.checkNotNullParameter(null, "listener");
            throw null;
        }
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on a row starts nothing; DragHandleTouchListener starts drags from the
        // handle instead.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "recyclerView");
            throw null;
        }
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }
        // Drag up and down, no swipe.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "recyclerView");
            throw null;
        }
        // For example, dragging the row at position 2 over the row at position 3 calls move(2, 3).
        return listener.move(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe flags are 0, so the helper never reports a swipe and this only checks its
        // argument.
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }
    }
}
