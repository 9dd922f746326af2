/*
 * Exposes one font resource id from R as a constant.
 */
package app.res;

import app.R;

/**
 * Fonts of the chips.
 */
public final class FontIds {
    public static final int sf_ui_text_regular = R.font.sf_ui_text_regular;

    private FontIds() {
    }
}
