/*
 * A holder of static methods only, with a private constructor so it is never instantiated. The
 * locale lookup is passed straight to Logger.
 */
package app.language;

import java.util.Locale;

import app.plan.sync.Logger;

/**
 * The languages the app's texts follow.
 */
public final class Language {
    private Language() {
    }

    /** The locale dates and numbers shown to the user are formatted in. */
    public static Locale getSupportedDeviceLocale() {
        return Logger.getSupportedDeviceLocale();
    }
}
