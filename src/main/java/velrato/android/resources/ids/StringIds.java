/*
 * Re-exports two string resource ids of app.R as constants; the class cannot be instantiated.
 */
package velrato.android.resources.ids;

import app.R;

/**
 * String ids.
 */
public final class StringIds {
    public static final int become_pro_saving = R.string.become_pro_saving;
    public static final int become_pro_week_price = R.string.become_pro_week_price;

    private StringIds() {
    }
}
