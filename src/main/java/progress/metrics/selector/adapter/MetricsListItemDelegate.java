/*
 * Adapter delegate for selectable metric rows. Each bind stores the item on its holder, sets the
 * checkbox from the item's checked flag, shows or hides the pro label from its definition, writes
 * the metric name, and shows a drag handle only for checked rows. Toggling the checkbox goes
 * through ItemCheckedChangeListener to the order listener given at construction. Touching the
 * handle goes through DragHandleTouchListener to touchHelper, which must be assigned from outside
 * before any drag can start. Both listeners reach these two fields through the holder's delegate
 * reference.
 */
package progress.metrics.selector.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import common.extensions.ViewUtils;
import common.presentation.adapter.AdapterDelegate;
import common.presentation.adapter.ListItem;
import common.resources.LayoutIds;
import common.resources.ResourceIds;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import kotlin.jvm.internal.Intrinsics;
import progress.metrics.selector.model.BodyMetricsListItem;

public final class MetricsListItemDelegate implements AdapterDelegate {
    /**
     * Never null, as the constructor enforces. It receives every checkbox toggle from rows bound
     * by this delegate.
     */
    public final BodyMetricsAdapter.OrderListener listener;
    /**
     * Not assigned by this class. While it is null, touching a row's drag handle starts no drag.
     */
    public ItemTouchHelper touchHelper;

    /**
     * Holder for one metric row. item stays null until the first bind, then holds the item of the
     * most recent bind.
     */
    public final class ListViewHolder extends RecyclerView.ViewHolder {
        public BodyMetricsListItem item;
        // Enclosing delegate, used by the item's check and drag listeners.
        public final MetricsListItemDelegate delegate = MetricsListItemDelegate.this;

        public ListViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A null listener fails here with an exception naming the parameter, so listener is non-null
     * afterwards.
     */
    public MetricsListItemDelegate(BodyMetricsAdapter.OrderListener listener2) {
        if (listener2 != null) {
            this.listener = listener2;
        } else {
            Intrinsics.checkNotNullParameter(null, "listener");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = ViewUtils.inflate(viewGroup, LayoutIds.view_holder_body_metrics_list_item, false, 2);
        return new ListViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem listItem) {
        // listItem must be a BodyMetricsListItem, and holder must come from createViewHolder, or
        // the casts below throw ClassCastException.
        if (listItem != null) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            listViewHolder.item = (BodyMetricsListItem) listItem;
            View view = listViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            BrandAwareCheckBox checkBox = (BrandAwareCheckBox) view.findViewById(ResourceIds.checkbox);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "itemView.checkbox");
            // The box is hidden while its state and listener are reset, then shown again further
            // down.
            ViewUtils.setInvisible(checkBox);
            // The old listener is detached first because a recycled holder still carries the
            // listener of its previous item. Without this, setChecked below would fire that
            // listener and report a change for the wrong row.
            View view2 = listViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            ((BrandAwareCheckBox) view2.findViewById(ResourceIds.checkbox)).setOnCheckedChangeListener(null);
            View view3 = listViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            CheckBox checkBox2 = (BrandAwareCheckBox) view3.findViewById(ResourceIds.checkbox);
            Intrinsics.checkExpressionValueIsNotNull(checkBox2, "itemView.checkbox");
            BodyMetricsListItem bodyMetricsListItem = listViewHolder.item;
            // item was just assigned from the non-null listItem, so this and the later
            // uninitialised-property branches are not taken during this bind.
            if (bodyMetricsListItem != null) {
                checkBox2.setChecked(bodyMetricsListItem.checked);
                View view4 = listViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
                CheckBox checkBox3 = (BrandAwareCheckBox) view4.findViewById(ResourceIds.checkbox);
                Intrinsics.checkExpressionValueIsNotNull(checkBox3, "itemView.checkbox");
                // Re-enables the box that ItemCheckedChangeListener disabled after the previous
                // toggle.
                checkBox3.setEnabled(true);
                ViewUtils.setVisible(checkBox3);
                // The listener is attached only after setChecked, so the state set during this
                // bind is not reported as a change.
                View view5 = listViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                ((BrandAwareCheckBox) view5.findViewById(ResourceIds.checkbox)).setOnCheckedChangeListener(new ItemCheckedChangeListener(listViewHolder));
                BodyMetricsListItem bodyMetricsListItem2 = listViewHolder.item;
                if (bodyMetricsListItem2 != null) {
                    // The definition's proOnly flag decides the pro label: visible when true, gone
                    // and taking no space when false. Both branches set the label because the
                    // holder may be recycled from a row in the opposite state.
                    if (bodyMetricsListItem2.definition.proOnly) {
                        View view6 = listViewHolder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
                        ImageView imageView = (ImageView) view6.findViewById(ResourceIds.pro_label);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.pro_label");
                        ViewUtils.setVisible(imageView);
                    } else {
                        View view7 = listViewHolder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
                        ImageView imageView2 = (ImageView) view7.findViewById(ResourceIds.pro_label);
                        Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.pro_label");
                        ViewUtils.setGone(imageView2);
                    }
                    View view8 = listViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view8, "itemView");
                    TextView textView = (TextView) view8.findViewById(ResourceIds.metrics_name);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.metrics_name");
                    BodyMetricsListItem bodyMetricsListItem3 = listViewHolder.item;
                    if (bodyMetricsListItem3 != null) {
                        textView.setText(bodyMetricsListItem3.definition.name);
                        // Checked rows get a visible drag handle with a touch listener that starts
                        // a drag. Unchecked rows have the handle gone, so it takes no space and
                        // gets no touches. For example, an item with checked true and proOnly
                        // false ends with the box checked and visible, the pro label gone, the
                        // name shown and the handle visible.
                        BodyMetricsListItem bodyMetricsListItem4 = listViewHolder.item;
                        if (bodyMetricsListItem4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                            throw null;
                        } else if (bodyMetricsListItem4.checked) {
                            View view9 = listViewHolder.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(view9, "itemView");
                            ImageView imageView3 = (ImageView) view9.findViewById(ResourceIds.drag_icon);
                            Intrinsics.checkExpressionValueIsNotNull(imageView3, "itemView.drag_icon");
                            ViewUtils.setInvisible(imageView3);
                            View view10 = listViewHolder.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(view10, "itemView");
                            ImageView imageView4 = (ImageView) view10.findViewById(ResourceIds.drag_icon);
                            Intrinsics.checkExpressionValueIsNotNull(imageView4, "itemView.drag_icon");
                            ViewUtils.setVisible(imageView4);
                            View view11 = listViewHolder.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(view11, "itemView");
                            ((ImageView) view11.findViewById(ResourceIds.drag_icon)).setOnTouchListener(new DragHandleTouchListener(listViewHolder));
                            return;
                        } else {
                            View view12 = listViewHolder.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(view12, "itemView");
                            ImageView imageView5 = (ImageView) view12.findViewById(ResourceIds.drag_icon);
                            Intrinsics.checkExpressionValueIsNotNull(imageView5, "itemView.drag_icon");
                            ViewUtils.setGone(imageView5);
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        } else {
            // A null listItem fails with an exception naming the parameter before the holder is
            // touched.
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
    }
}
