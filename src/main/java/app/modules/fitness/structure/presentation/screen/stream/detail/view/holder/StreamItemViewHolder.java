/*
 * Binds one StreamItem to a TextView row. refresh copies the item's selected flag and count into
 * the view, while expand and collapse animate the row's vertical scale over the given duration and
 * set its activated state. The item field must be set before refresh, which reads it without a
 * check. The Owner passed in gives the row the toggle bus of its list.
 */
package app.modules.fitness.structure.presentation.screen.stream.detail.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.modules.fitness.structure.presentation.screen.stream.detail.StreamItemDetailBus;
import app.modules.fitness.structure.presentation.screen.stream.detail.model.StreamItem;
import app.modules.fitness.structure.presentation.screen.stream.detail.view.bus.ItemToggleBus;

/**
 * A stream row: shows its item's count, expands while the item is selected.
 */
public class StreamItemViewHolder extends RecyclerView.ViewHolder {

    /** The list the row sits in, with the bus that hears of selections. */
    public static class Owner {
        public final ItemToggleBus bus;

        public Owner(ItemToggleBus bus) {
            this.bus = bus;
        }
    }

    public final Owner this$0;
    public StreamItemDetailBus bus;
    public StreamItem item;

    /**
     * Takes a TextView, so refresh's cast of itemView always holds.
     */
    public StreamItemViewHolder(TextView itemView, Owner owner) {
        super(itemView);
        this$0 = owner;
    }

    public void expand(long durationMs) {
        itemView.animate().scaleY(1f).setDuration(durationMs);
        itemView.setActivated(true);
    }

    public void collapse(long durationMs) {
        itemView.animate().scaleY(0.8f).setDuration(durationMs);
        itemView.setActivated(false);
    }

    public void refresh() {
        itemView.setSelected(item.selected);
        ((TextView) itemView).setText(String.valueOf(item.count));
    }
}
