package app.common.dialog.text.base.listener;

import android.app.Dialog;

/**
 * The buttons of a text dialog: confirm (the main button) and cancel (the secondary one). Each
 * gets the dialog, which stays open until the listener closes it.
 */
public interface DialogListener {
    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}
