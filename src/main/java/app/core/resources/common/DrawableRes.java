/*
 * Re-exports drawable ids of the app's R class as constants in this package.
 */
package app.core.resources.common;

import app.R;

/**
 * Drawables of the circled character.
 */
public final class DrawableRes {
    public static final int white_ring = R.drawable.white_ring;
    public static final int white_circle_padding = R.drawable.white_circle_padding;

    /**
     * Constants only; no instances.
     */
    private DrawableRes() {
    }
}
