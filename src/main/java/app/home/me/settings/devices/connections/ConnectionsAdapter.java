/*
 * Adapts connection items to RecyclerView rows that show each item's image, name and subtitle
 * resources. A click goes through ConnectionClickListener to the ConnectionListener given at
 * construction. Items start empty, so the row count is zero until the list is replaced. A string
 * resource that cannot be found leaves that text blank instead of failing the bind.
 */
package app.home.me.settings.devices.connections;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.me.settings.devices.item.ConnectionItem;
import common.extensions.ViewUtils;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConnectionsAdapter extends RecyclerView.Adapter<ConnectionsAdapter.ConnectionViewHolder> {

    public final ConnectionListener listener;
    /**
     * Defaults to Kotlin's EmptyList, so getItemCount returns 0 before a list is assigned; binding
     * reads whatever list is current, by position.
     */
    public List<? extends ConnectionItem> items = EmptyList.INSTANCE;

    public ConnectionsAdapter(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ConnectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            // Inflates the active-connection row layout for each new holder; a null parent throws
            // through the Kotlin parameter check below.
            View view = ViewUtils.inflate(parent, R.layout.view_holder_active_connection_item, false, 2);
            return new ConnectionViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }

    @Override
    public void onBindViewHolder(ConnectionViewHolder holder, int position) {
        if (holder != null) {
            ConnectionItem listItem = this.items.get(position);
            if (listItem != null) {
                View view = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                ((ImageView) view.findViewById(R.id.connection_image)).setImageResource(listItem.getImageResource());
                try {
                    View view2 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                    TextView textView = (TextView) view2.findViewById(R.id.connection_name);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.connection_name");
                    View view3 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                    // An unresolvable name resource id throws Resources.NotFoundException, and the
                    // catch then sets null text so a recycled row does not keep the previous
                    // item's name.
                    textView.setText(view3.getContext().getString(listItem.getNameResource()));
                } catch (Resources.NotFoundException e) {
                    View view4 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
                    TextView textView2 = (TextView) view4.findViewById(R.id.connection_name);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.connection_name");
                    textView2.setText(null);
                }
                try {
                    View view5 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                    TextView textView3 = (TextView) view5.findViewById(R.id.connection_subtitle);
                    Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.connection_subtitle");
                    View view6 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
                    // The subtitle gets the same fallback: an unresolvable description id clears
                    // the text instead of aborting the bind.
                    textView3.setText(view6.getContext().getString(listItem.getDescriptionResource()));
                } catch (Resources.NotFoundException e2) {
                    View view7 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
                    TextView textView4 = (TextView) view7.findViewById(R.id.connection_subtitle);
                    Intrinsics.checkExpressionValueIsNotNull(textView4, "itemView.connection_subtitle");
                    textView4.setText(null);
                }
                // A new listener is set on each bind, so a recycled row always reports the item it
                // currently shows rather than the one it was first bound to.
                holder.itemView.setOnClickListener(new ConnectionClickListener(holder, listItem));
                return;
            }
            // A null item in the list, or a null holder, throws through the Kotlin parameter
            // checks instead of binding.
            Intrinsics.checkNotNullParameter(null, "listItem");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }

    /**
     * Receives the item of a clicked row; ConnectionItemClickListener is one implementation.
     */
    public interface ConnectionListener {
        void onItemClicked(ConnectionItem connectionItem);
    }

    /**
     * As an inner class, it gets access to ConnectionsAdapter.this, so a holder can only be
     * created from an adapter instance.
     */
    public final class ConnectionViewHolder extends RecyclerView.ViewHolder {
        // Reference to the enclosing adapter, used by click listeners outside this class.
        public final ConnectionsAdapter adapter = ConnectionsAdapter.this;

        public ConnectionViewHolder(View view) {
            super(view);
        }
    }
}
