/*
 * Re-exports one colour resource id of app.R as a constant.
 */
package velrato.android.resources.ids;

import app.R;

/**
 * Colour ids.
 */
public final class ColorIds {
    public static final int navigation_transparency_dark = R.color.navigation_transparency_dark;

    private ColorIds() {
    }
}
