/*
 * An AlertDialog built entirely in its constructor: the title, the message and three button labels
 * all come from string resources.
 */
package common.ui.rating;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.R;

/**
 * Asks the user to rate the app: rate now, later, or never. The buttons report to listener,
 * which may be set after the dialog is made.
 */
public class RateDialog extends AlertDialog {
    public RateDialogListener listener;

    public RateDialog(Context context) {
        super(context);
        setTitle(R.string.rate_dialog_title);
        setMessage(context.getString(R.string.rate_dialog_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.rate_dialog_rate), (dialog, which) -> {
            // The listener is read at click time, so it may be set or replaced after construction;
            // with no listener the button just closes the dialog.
            if (listener != null) {
                listener.onRate();
            }
        });
        // Later has no click action, so this button only dismisses the dialog and stores nothing.
        setButton(BUTTON_NEUTRAL, context.getString(R.string.rate_dialog_later), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.rate_dialog_never), (dialog, which) -> {
            if (listener != null) {
                listener.onDecline();
            }
        });
    }
}
