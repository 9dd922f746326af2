/*
 * Writes two keys into the application's shared preferences. Each setter opens its own editor, and
 * apply() saves the change without blocking the caller.
 */
package common.ui.rating;

import app.measure.Timestamp;
import platform.app.common.BaseApplication;

/**
 * The rate dialog's stored state: when to remind the user again and whether they are done with
 * it.
 */
public class RateDialogPrefs {
    public static final String REMIND_TIMESTAMP = "prefs_rate_dialog_remind_timestamp";
    public static final String RATE_DONE = "app.rate_done";

    /** Stored in millis; the dialog is offered again a day later. */
    public void setRemindTimestamp(Timestamp timestamp) {
        // Only the millis are kept, so reading them back gives a plain long, not a Timestamp.
        BaseApplication.AppContext.preferences.edit().putLong(REMIND_TIMESTAMP, timestamp.getMillis()).apply();
    }

    /** The dialog is never offered again. */
    public void setRateDone() {
        // Only ever writes true; nothing in this class clears the flag.
        BaseApplication.AppContext.preferences.edit().putBoolean(RATE_DONE, true).apply();
    }
}
