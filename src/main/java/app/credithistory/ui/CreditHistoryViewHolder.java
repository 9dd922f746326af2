/*
 * Row holder for credit history entries. formatDate renders an entry's timestamp as a short-style
 * date in the locale from Logger.getLocale, and the adapter uses it for both unlimited and counted
 * status lines.
 */
package app.credithistory.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.credithistory.model.CreditHistoryItem;
import app.plan.sync.Logger;

import java.text.DateFormat;
import kotlin.jvm.internal.Intrinsics;


public final class CreditHistoryViewHolder extends RecyclerView.ViewHolder {
    public CreditHistoryViewHolder(View view) {
        super(view);
    }

    public final String formatDate(CreditHistoryItem item) {
        String format = DateFormat.getDateInstance(3, Logger.getLocale()).format(item.timestamp.toDate());
        Intrinsics.checkExpressionValueIsNotNull(format, "dateInstance.format(item.timestamp.date)");
        return format;
    }
}
