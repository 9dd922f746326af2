package unnamed;

import android.view.View;

import app.modules.fitness.structure.presentation.screen.stream.detail.StreamItemDetailBus;
import app.modules.fitness.structure.presentation.screen.stream.detail.model.StreamItem;
import app.modules.fitness.structure.presentation.screen.stream.detail.view.bus.ItemToggleBus;
import app.modules.fitness.structure.presentation.screen.stream.detail.view.holder.StreamItemViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class StreamItemClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public StreamItemClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                {
                    StreamItemViewHolder holder = (StreamItemViewHolder) target;
                    // The holder's bus must be initialised before the click goes ahead; the id
                    // itself is posted through StreamItemDetailBus.shared.
                    if (holder.bus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("streamItemDetailBus");
                        throw null;
                    }
                    StreamItem item = holder.item;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    // The id is read as an Integer and posted as it stands, with no unboxing or
                    // check here.
                    Integer num = item.id;
                    StreamItemDetailBus.shared.itemClicks.post(num);
                    return;
                }
            case 1:
                {
                    StreamItemViewHolder holder = (StreamItemViewHolder) target;
                    if (holder.bus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("streamItemDetailBus");
                        throw null;
                    }
                    StreamItem item = holder.item;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    Integer num = item.id;
                    StreamItemDetailBus.shared.itemClicks.post(num);
                    return;
                }
            case 2:
                {
                    StreamItemViewHolder holder = (StreamItemViewHolder) target;
                    StreamItem item = holder.item;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    // selected sets the direction: a selected item is deselected and collapsed,
                    // and an unselected one is selected and expanded.
                    if (item.selected) {
                        item.selected = false;
                        int count = item.count;
                        // On deselect the count never goes below zero: 3 becomes 2, while 0 stays
                        // 0. Selecting always adds one, so toggling from 0 gives 1 and then 0
                        // again.
                        if (count > 0) {
                            count--;
                            item.count = count;
                        }
                        holder.collapse(160L);
                        // refresh runs after the item's fields have changed, so it sees the new
                        // selected state and count.
                        holder.refresh();
                        ItemToggleBus bus = holder.this$0.bus;
                        // holder.item is read and checked again before the bus on holder.this$0 is
                        // notified of the deselection.
                        StreamItem item2 = holder.item;
                        if (item2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                            throw null;
                        }
                        bus.onItemDeselected(item2);
                        return;
                    } else {
                        item.selected = true;
                        item.count++;
                        holder.expand(160L);
                        holder.refresh();
                        // Selection is reported through the same bus after the expand and refresh,
                        // mirroring the deselect path.
                        ItemToggleBus bus = holder.this$0.bus;
                        StreamItem item2 = holder.item;
                        if (item2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                            throw null;
                        }
                        bus.onItemSelected(item2);
                        return;
                    }
                }
            default:
                throw null;
        }
    }
}
