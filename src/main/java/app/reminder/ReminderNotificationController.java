/*
 * Records the wall-clock time at which the app was last left, under LAST_APP_USE in the app's
 * shared preferences.
 */
package app.reminder;

import platform.app.common.BaseApplication;

/**
 * Keeps track of when the user last used the app, which is what a reminder notification is
 * planned from.
 */
public class ReminderNotificationController {
    public static final String LAST_APP_USE = "reminder.last_app_use";

    /** A signed-in screen was left: stores now, in millis, as the last use of the app. */
    public void onActivityPaused() {
        // apply writes to disk in the background, so the call returns at once.
        BaseApplication.AppContext.preferences.edit().putLong(LAST_APP_USE, System.currentTimeMillis()).apply();
    }
}
