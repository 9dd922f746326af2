/*
 * Holds the white colour's resource id; never instantiated.
 */
package app.base.ui.res;

import app.R;

/**
 * Colours of the double-button action card.
 */
public final class Colors {
    public static final int white = R.color.white;

    private Colors() {
    }
}
