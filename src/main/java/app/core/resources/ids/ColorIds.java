/*
 * Re-exports colour ids of the app's R class as constants in this package.
 */
package app.core.resources.ids;

import app.R;

/**
 * Colours of the rounded input field.
 */
public final class ColorIds {
    public static final int fg_text_primary = R.color.fg_text_primary;
    public static final int fg_text_secondary = R.color.fg_text_secondary;
    public static final int off_white = R.color.off_white;

    /**
     * Constants only; no instances.
     */
    private ColorIds() {
    }
}
