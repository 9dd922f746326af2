/*
 * Handles a row click and is created on each bind. It keeps the holder and the item bound at that
 * time, and on click passes that item to the listener of the adapter that owns the holder.
 */
package app.home.me.settings.devices.connections;

import android.view.View;

import app.home.me.settings.devices.item.ConnectionItem;

public final class ConnectionClickListener implements View.OnClickListener {
    public final ConnectionsAdapter.ConnectionViewHolder holder;
    public final ConnectionItem item;

    public ConnectionClickListener(ConnectionsAdapter.ConnectionViewHolder holder, ConnectionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        this.holder.adapter.listener.onItemClicked(this.item);
    }
}
