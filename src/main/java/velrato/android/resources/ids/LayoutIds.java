/*
 * Re-exports one layout resource id of app.R as a constant.
 */
package velrato.android.resources.ids;

import app.R;

/**
 * Layout ids.
 */
public final class LayoutIds {
    public static final int activity_pro_pricing = R.layout.activity_pro_pricing;

    private LayoutIds() {
    }
}
