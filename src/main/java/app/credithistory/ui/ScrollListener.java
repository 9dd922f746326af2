/*
 * Forwards every scroll of the credit history list to CreditHistoryScreen.onListScrolled with the
 * owning screen and the RecyclerView, after the base class has run. The scroll deltas are not
 * passed on.
 */
package app.credithistory.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final CreditHistoryScreen owner;

    public ScrollListener(CreditHistoryScreen screen) {
        this.owner = screen;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        CreditHistoryScreen.onListScrolled(this.owner, recyclerView);
    }
}
