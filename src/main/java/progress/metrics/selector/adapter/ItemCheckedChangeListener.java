/*
 * Reacts when the user toggles a list row's checkbox. It disables that checkbox, then reports the
 * row's item and its new checked state to the order listener held on the row's delegate.
 */
package progress.metrics.selector.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import common.resources.ResourceIds;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import kotlin.jvm.internal.Intrinsics;
import progress.metrics.selector.model.BodyMetricsListItem;

public final class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final MetricsListItemDelegate.ListViewHolder holder;

    public ItemCheckedChangeListener(MetricsListItemDelegate.ListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        View view = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        CheckBox checkBox = (BrandAwareCheckBox) view.findViewById(ResourceIds.checkbox);
        Intrinsics.checkExpressionValueIsNotNull(checkBox, "itemView.checkbox");
        // The box stays disabled until MetricsListItemDelegate.bindViewHolder enables it again on
        // the row's next bind, so no further toggle is sent in the meantime.
        checkBox.setEnabled(false);
        MetricsListItemDelegate.ListViewHolder listViewHolder = this.holder;
        BodyMetricsAdapter.OrderListener listener = listViewHolder.delegate.listener;
        BodyMetricsListItem bodyMetricsListItem = listViewHolder.item;
        // bindViewHolder sets holder.item before it attaches this listener, so item is normally
        // non-null here.
        if (bodyMetricsListItem != null) {
            listener.onOrderChanged(bodyMetricsListItem, isChecked);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
    }
}
