/*
 * When the watched view gains focus, tells the presenter the credit change was selected, the same
 * call a click makes. Losing focus does nothing.
 */
package app.credithistory.ui;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final CreditHistoryScreen owner;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            this.owner.getPresenter().onCreditChangeSelected();
        }
    }

    public FocusChangeListener(CreditHistoryScreen screen) {
        this.owner = screen;
    }
}
