/*
 * Shows the body metric selector list by handing each row to the delegate registered for its
 * type() value. updateItems replaces the whole list. move, called through
 * MetricsDragCallback.MoveListener, reorders the list in place. Only the listener given to the
 * metric delegate hears check changes.
 */
package progress.metrics.selector.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.presentation.adapter.AdapterDelegate;
import common.presentation.adapter.ListItem;
import progress.metrics.selector.model.BodyMetricsListItem;

/**
 * The graph selector's rows: header (type 0), metric (type 1) and divider (type 2), each shown by
 * its delegate. Checked metrics, between the header and the divider, can be dragged into order.
 */
public class BodyMetricsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MetricsDragCallback.MoveListener {
    public final List<ListItem> items = new ArrayList<>();
    public final SparseArray<AdapterDelegate> viewTypes = new SparseArray<>();

    /** Hears a metric being checked or unchecked. */
    public interface OrderListener {
        void onOrderChanged(BodyMetricsListItem item, boolean isChecked);
    }

    public BodyMetricsAdapter(OrderListener listener) {
        viewTypes.put(0, new MetricsHeaderDelegate());
        viewTypes.put(1, new MetricsListItemDelegate(listener));
        viewTypes.put(2, new MetricsDividerDelegate());
    }

    public void updateItems(List<ListItem> list) {
        items.clear();
        items.addAll(list);
        // Notifies a full change, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // type() must be 0, 1 or 2. Any other value finds no delegate, and onCreateViewHolder then
        // fails.
        return items.get(position).type();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewTypes.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        viewTypes.get(getItemViewType(position)).bindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Only a checked metric moves, and only among the checked ones. */
    @Override
    public boolean move(int from, int to) {
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        // Take header, A, B, divider, C, with A and B checked. move(1, 2) swaps A and B, but
        // move(2, 3) is refused because the divider is not a checked metric.
        if (!isChecked(items.get(from)) || !isChecked(items.get(to))) {
            return false;
        }
        Collections.swap(items, from, to);
        // The list changes before the notice, so the adapter reads the new order when it rebinds.
        // A swap of neighbours is the same as a one-step move.
        notifyItemMoved(from, to);
        return true;
    }

    private static boolean isChecked(ListItem item) {
        return item instanceof BodyMetricsListItem && ((BodyMetricsListItem) item).checked;
    }
}
