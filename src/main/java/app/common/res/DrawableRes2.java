/*
 * Republishes two drawable ids from the app's R class as constants; the private constructor blocks
 * instances.
 */
package app.common.res;

import app.R;

/**
 * Drawables of the carousel's page indicator.
 */
public final class DrawableRes2 {
    public static final int empty_indicator = R.drawable.empty_indicator;
    public static final int filled_indicator = R.drawable.filled_indicator;

    private DrawableRes2() {
    }
}
