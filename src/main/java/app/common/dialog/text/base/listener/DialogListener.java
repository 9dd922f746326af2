/*
 * Gives the two buttons two layers of defaults. onConfirm and onCancel, which the dialog calls,
 * hand on to onDialogConfirm and onDialogCancel, which close the dialog. An implementation may
 * override either layer.
 */
package app.common.dialog.text.base.listener;

import android.app.Dialog;

/**
 * The buttons of a text dialog: confirm (the main button) and cancel (the secondary one). Each
 * gets the dialog, which stays open until the listener closes it.
 */
public interface DialogListener {
    default void onConfirm(Dialog dialog) {
        onDialogConfirm(dialog);
    }

    default void onCancel(Dialog dialog) {
        onDialogCancel(dialog);
    }

    // The names the picker listeners give the two buttons; a listener overrides one pair.
    default void onDialogConfirm(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Uses cancel(), unlike the confirm path's dismiss(), so a cancel listener on the dialog is
     * told.
     */
    default void onDialogCancel(Dialog dialog) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
