/*
 * Keeps the pro flag and the last purchase's a_5 value in the app preferences under the two
 * profile keys. isPro reads the flag back and gives false when nothing was stored.
 */
package app.database.pro;

import java.util.List;

import platform.app.common.BaseApplication;
import x0.b.a.a.i_2;

/**
 * The user's pro membership as the app stores it: set only from a purchase the store reported.
 */
public final class ProDatabaseSource {
    static final String KEY_IS_PRO = "profile.is_pro";
    static final String KEY_PURCHASE = "profile.pro_purchase";

    /** Stores the purchases as the user's pro membership. */
    public void storePurchases(List<i_2> purchases) {
        // Only the last purchase is kept. An empty list throws IndexOutOfBoundsException before
        // anything is written, and nothing here sets the flag back to false.
        i_2 purchase = purchases.get(purchases.size() - 1);
        BaseApplication.prefs.preferences.edit()
                .putBoolean(KEY_IS_PRO, true)
                .putString(KEY_PURCHASE, purchase.a_5)
                .apply();
    }

    public boolean isPro() {
        return BaseApplication.prefs.preferences.getBoolean(KEY_IS_PRO, false);
    }
}
