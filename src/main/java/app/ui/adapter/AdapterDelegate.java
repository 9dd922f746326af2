package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.list.ListItem;

/**
 * Makes and fills the rows of one view type for a list adapter.
 */
public interface AdapterDelegate {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item);
}
