package app.plan.sync;

import android.util.Log;

import java.util.Locale;

/**
 * Logging and small conversion helpers shared by the mappers and the rx error handlers.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.w(TAG, message);
    }

    /** The locale that numbers shown to the user are formatted in: the device's. */
    public static Locale getSupportedDeviceLocale() {
        return Locale.getDefault();
    }

    /** The device's locale, for numbers shown to the user. */
    public static Locale currentLocale() {
        return Locale.getDefault();
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** The locale for values sent to the API, so dates and numbers keep ASCII digits. */
    public static Locale getLocale() {
        return Locale.US;
    }
}
