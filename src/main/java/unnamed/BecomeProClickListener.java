/*
 * One listener class serves both buttons, told apart by id.
 */
package unnamed;

import android.view.View;

import app.pro.dialog.BecomeProDialog;

/**
 * The two buttons of the become-pro dialog: 0 is become pro (the dialog's listener confirms), 1 is
 * cancel (the dialog closes).
 */
public final class BecomeProClickListener implements View.OnClickListener {
    public final int id;
    public final BecomeProDialog dialog;

    public BecomeProClickListener(int id, BecomeProDialog dialog) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any id other than 0 dismisses. Confirm hands the fragment's own Dialog to the listener
        // rather than closing it here.
        if (id == 0) {
            dialog.listener.onConfirm(dialog.getDialog());
        } else {
            dialog.dismiss();
        }
    }
}
