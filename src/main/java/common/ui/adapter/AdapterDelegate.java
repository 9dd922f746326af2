/*
 * Bridges two naming schemes: implementers write only onCreateViewHolder and onBindViewHolder, and
 * the default methods forward the app.ui.adapter.AdapterDelegate calls to them.
 */
package common.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.list.ListItem;

/**
 * A list delegate under the on-names; it also serves as app.ui.adapter.AdapterDelegate.
 */
public interface AdapterDelegate extends app.ui.adapter.AdapterDelegate {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder, ListItem item);

    @Override
    default RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    /**
     * This override compiles only if the parent interface declares the item as
     * app.common.list.ListItem too.
     */
    @Override
    default void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        onBindViewHolder(holder, item);
    }
}
