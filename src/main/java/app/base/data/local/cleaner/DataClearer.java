/*
 * Passes the category's key to the application's clearAll, which does the forgetting; the class
 * holds no state.
 */
package app.base.data.local.cleaner;

import app.sync.action.coach.DataCategory;
import platform.app.common.BaseApplication;

/**
 * Forgets every coach client's sync point of a data category, so it is fetched again in full.
 */
public final class DataClearer {

    public static void clear(DataCategory category) {
        BaseApplication.instance.clearAll(category.getKey());
    }
}
