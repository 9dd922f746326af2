/*
 * Routes the two buttons through a chain of default methods, so an implementation overrides
 * whichever name it uses and the call still reaches it. onConfirm goes to onConfirmClicked, then
 * onOkClicked, then onPositiveClicked. onCancel goes to onCancelClicked, then onNegativeClicked.
 * Overriding one link cuts off every later link in its chain.
 */
package app.common.dialog.text;

import android.app.Dialog;

/**
 * The buttons of a dialog, under each of the names its users give them: confirm is also "confirm
 * clicked", "ok clicked" and "positive clicked", cancel also "cancel clicked" and "negative clicked". A user
 * overrides the pair it names; the dialog calls onConfirm/onCancel, which reach that pair. A
 * button nobody handles closes the dialog.
 */
public interface DialogListener extends app.common.dialog.text.base.listener.DialogListener {

    /**
     * Replaces the base interface's routing, so these buttons never reach the base pair
     * onDialogConfirm and onDialogCancel.
     */
    @Override
    default void onConfirm(Dialog dialog) {
        onConfirmClicked(dialog);
    }

    @Override
    default void onCancel(Dialog dialog) {
        onCancelClicked(dialog);
    }

    default void onConfirmClicked(Dialog dialog) {
        onOkClicked(dialog);
    }

    default void onOkClicked(Dialog dialog) {
        onPositiveClicked(dialog);
    }

    default void onCancelClicked(Dialog dialog) {
        onNegativeClicked(dialog);
    }

    default void onPositiveClicked(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Ends the cancel chain with dismiss(), not cancel(), so a cancel listener set on the dialog
     * is not told.
     */
    default void onNegativeClicked(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The same listener, under the name some callers give it. */
    interface Callback extends DialogListener {
    }
}
