/*
 * Adapter delegate for divider rows. It inflates the divider layout into a plain holder and binds
 * nothing, because the row shows no item data.
 */
package progress.metrics.selector.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.extensions.ViewUtils;
import common.presentation.adapter.AdapterDelegate;
import common.presentation.adapter.ListItem;
import common.resources.LayoutIds;
import kotlin.jvm.internal.Intrinsics;

public final class MetricsDividerDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = ViewUtils.inflate(viewGroup, LayoutIds.view_holder_body_metrics_divider_item, false, 2);
        return new DividerViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        // Binding only checks that the item is non-null. A null item fails with an exception
        // naming the parameter, and the view holder is never touched.
        if (listItem == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
    }

    public final class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
