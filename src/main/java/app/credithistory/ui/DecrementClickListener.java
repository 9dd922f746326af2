/*
 * Lowers the presenter's creditChange by one per click and then calls updateCreditChange, which
 * must follow because the field is written directly. No bound is applied here, so values below
 * zero can occur.
 */
package app.credithistory.ui;

import android.view.View;

import app.credithistory.presenter.CreditHistoryPresenter;

public final class DecrementClickListener implements View.OnClickListener {
    public final CreditHistoryScreen owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        CreditHistoryPresenter presenter = this.owner.getPresenter();
        presenter.creditChange--;
        presenter.updateCreditChange();
    }

    public DecrementClickListener(CreditHistoryScreen screen) {
        this.owner = screen;
    }
}
