/*
 * Raises the presenter's creditChange by one per click and then calls updateCreditChange, which
 * must follow because the field is written directly. No upper bound is applied here.
 */
package app.credithistory.ui;

import android.view.View;

import app.credithistory.presenter.CreditHistoryPresenter;

public final class IncrementClickListener implements View.OnClickListener {
    public final CreditHistoryScreen owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        CreditHistoryPresenter presenter = this.owner.getPresenter();
        presenter.creditChange++;
        presenter.updateCreditChange();
    }

    public IncrementClickListener(CreditHistoryScreen screen) {
        this.owner = screen;
    }
}
