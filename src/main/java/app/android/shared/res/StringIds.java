/*
 * Holds the string id of the logging-out text; never instantiated.
 */
package app.android.shared.res;

import app.R;

/**
 * Strings of the shared screens.
 */
public final class StringIds {
    public static final int logging_out = R.string.logging_out;

    private StringIds() {
    }
}
