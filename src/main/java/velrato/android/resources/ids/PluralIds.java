/*
 * Re-exports one plurals resource id of app.R as a constant.
 */
package velrato.android.resources.ids;

import app.R;

/**
 * Plural ids.
 */
public final class PluralIds {
    public static final int month = R.plurals.month;

    private PluralIds() {
    }
}
