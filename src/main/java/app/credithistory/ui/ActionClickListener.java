/*
 * Click handler that tells the owning screen's presenter the credit change action was selected,
 * fetching the presenter from the screen at each click.
 */
package app.credithistory.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final CreditHistoryScreen owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.getPresenter().onCreditChangeSelected();
    }

    public ActionClickListener(CreditHistoryScreen screen) {
        this.owner = screen;
    }
}
