/*
 * Republishes three view ids of the carousel layout as constants; no instances can be made.
 */
package app.common.res;

import app.R;

/**
 * View ids of the carousel layout.
 */
public final class ResourceIds {
    public static final int images_holder = R.id.images_holder;
    public static final int indicator_holder = R.id.indicator_holder;
    public static final int pager = R.id.pager;

    private ResourceIds() {
    }
}
