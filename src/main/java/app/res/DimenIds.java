/*
 * Exposes one dimension resource id from R as a constant.
 */
package app.res;

import app.R;

/**
 * Dimensions of the content widget.
 */
public final class DimenIds {
    public static final int keyline1 = R.dimen.keyline1;

    private DimenIds() {
    }
}
