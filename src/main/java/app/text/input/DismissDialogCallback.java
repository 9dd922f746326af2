package app.text.input;

import android.app.Dialog;

import app.common.dialog.text.base.BaseDialog;

/**
 * A callback that dismisses the dialog it is given.
 */
public final class DismissDialogCallback implements BaseDialog.DismissCallback {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    @Override
    public final void onDismiss(Dialog it) {
        it.dismiss();
    }
}
