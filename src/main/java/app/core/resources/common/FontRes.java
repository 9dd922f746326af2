/*
 * Re-exports a font id of the app's R class as a constant in this package.
 */
package app.core.resources.common;

import app.R;

/**
 * Fonts of the circled character.
 */
public final class FontRes {
    public static final int sf_ui_text_semi_bold = R.font.sf_ui_text_semi_bold;

    private FontRes() {
    }
}
