/*
 * Picks each row's delegate by view type: the item reports its type, the sparse array maps that
 * type to a delegate, and the delegate both creates and binds the holder. Every type the items use
 * must be registered in delegates before the list is laid out.
 */
package app.workouteditor;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.list.ListItem;
import app.ui.adapter.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the workout editor: each row is made and filled by the delegate of its view type.
 */
public final class EditorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SparseArray<AdapterDelegate> delegates = new SparseArray<>();
    public List<ListItem> items = new ArrayList<>();

    public void setItems(List<ListItem> items) {
        // The list is kept by reference and every row is redrawn; editing the passed list later
        // without calling again leaves the view out of step.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unregistered view type makes SparseArray.get return null, so this call fails with a
        // NullPointerException.
        return delegates.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegates.get(getItemViewType(position)).bindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
