/*
 * Binds credit history entries to rows of the view_holder_credit_history_item layout. The items
 * list starts empty and is read by getItemCount and onBindViewHolder, so whoever replaces it must
 * also notify the adapter for RecyclerView to redraw. Each row shows the credit change, a status
 * line dated by CreditHistoryViewHolder.formatDate, the entry's name and its note. Unlimited
 * entries show an infinity sign instead of a number.
 */
package app.credithistory.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.credithistory.model.CreditHistoryItem;
import app.res.ViewIds;

import common.extensions.ViewUtils;

import velrato.android.virtuagym.pro.sweatequityfit.R;

import java.util.List;

import y1.r.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CreditHistoryAdapter extends RecyclerView.Adapter<CreditHistoryViewHolder> {
    /**
     * The position passed to onBindViewHolder indexes straight into this list, so its size is the
     * row count.
     */
    public List<CreditHistoryItem> items = EmptyList.INSTANCE;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CreditHistoryViewHolder creditHistoryViewHolder, int i) {
        CreditHistoryViewHolder holder = creditHistoryViewHolder;
        // A null holder or item ends binding with a null-parameter exception before any view is
        // touched.
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        CreditHistoryItem item = this.items.get(i);
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        // Unlimited entries show the infinity sign in the primary text colour, and their status
        // line holds only the date, with no remaining count.
        if (item.unlimited) {
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            TextView changeView = (TextView) itemView.findViewById(ViewIds.change);
            Intrinsics.checkExpressionValueIsNotNull(changeView, "itemView.change");
            changeView.setText("\u221e");
            View itemView1 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
            TextView changeView1 = (TextView) itemView1.findViewById(ViewIds.change);
            View itemView2 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
            changeView1.setTextColor(ContextCompat.getColor(itemView2.getContext(), R.color.fg_text_primary));
            View itemView3 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
            TextView updateText = (TextView) itemView3.findViewById(ViewIds.update_text);
            Intrinsics.checkExpressionValueIsNotNull(updateText, "itemView.update_text");
            updateText.setText(holder.formatDate(item));
        } else {
            int change = item.change;
            int colorRes = R.color.credit_modification_decrease;
            String changeText = String.valueOf(change);
            // Only positive changes get a plus sign and the increase colour. Zero and negative
            // values keep the decrease colour, so 5 shows +5, -3 shows -3 and 0 shows 0.
            if (change > 0) {
                colorRes = R.color.credit_modification_increase;
                changeText = "+" + change;
            }
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            TextView changeView = (TextView) itemView.findViewById(ViewIds.change);
            Intrinsics.checkExpressionValueIsNotNull(changeView, "itemView.change");
            changeView.setText(changeText);
            View itemView1 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
            TextView changeView1 = (TextView) itemView1.findViewById(ViewIds.change);
            View itemView2 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
            changeView1.setTextColor(ContextCompat.getColor(itemView2.getContext(), colorRes));
            View itemView3 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
            TextView updateText = (TextView) itemView3.findViewById(ViewIds.update_text);
            Intrinsics.checkExpressionValueIsNotNull(updateText, "itemView.update_text");
            View itemView4 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView4, "itemView");
            Resources resources = itemView4.getResources();
            // remaining picks the plural form and is also the first format argument; the formatted
            // date is the second.
            int remaining = item.remaining;
            updateText.setText(resources.getQuantityString(R.plurals.club_member_credit_remaining_on, remaining,
                    Integer.valueOf(remaining), holder.formatDate(item)));
        }
        // Name and note are set for both unlimited and counted entries.
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView nameView = (AppCompatTextView) itemView.findViewById(ViewIds.name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.name");
        nameView.setText(item.name);
        View itemView1 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
        TextView noteView = (TextView) itemView1.findViewById(ViewIds.note);
        Intrinsics.checkExpressionValueIsNotNull(noteView, "itemView.note");
        noteView.setText(item.note);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CreditHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // The row is inflated without attaching it to the parent, because RecyclerView
            // attaches rows itself.
            View inflate = ViewUtils.inflate(viewGroup, R.layout.view_holder_credit_history_item, false, 2);
            return new CreditHistoryViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }
}
