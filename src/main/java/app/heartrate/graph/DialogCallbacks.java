/*
 * Dialog buttons for the heart-rate screen: negative only dismisses, while positive refreshes the
 * presenter's view first and then dismisses; a null dialog skips the dismissal, but positive still
 * refreshes.
 */
package app.heartrate.graph;

import android.app.Dialog;

import app.common.dialog.text.DialogListener;

public final class DialogCallbacks implements DialogListener {
    public final HeartRatePresenter presenter;

    public DialogCallbacks(HeartRatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNegativeClicked(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPositiveClicked(Dialog dialog) {
        presenter.view.refresh();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
