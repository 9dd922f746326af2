/*
 * Per-view-type contract: an adapter asks createViewHolder for a new row holder and bindViewHolder
 * to fill it with an item.
 */
package common.presentation.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes and fills the rows of one view type for an adapter.
 */
public interface AdapterDelegate {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item);
}
