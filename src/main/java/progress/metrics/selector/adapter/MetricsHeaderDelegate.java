/*
 * Adapter delegate for header rows. It inflates the header layout into a plain holder and binds no
 * data to it, since the row carries no item-specific content.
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

public final class MetricsHeaderDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = ViewUtils.inflate(viewGroup, LayoutIds.view_holder_body_metrics_header_item, false, 2);
        return new HeaderViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        // The only work at bind time is the null check. A null item throws an exception naming the
        // parameter, and the holder's views stay as they were inflated.
        if (listItem == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
