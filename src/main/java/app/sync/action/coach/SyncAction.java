/*
 * Writes the current wall-clock time under the category's per-client key, then runs TimedAction's
 * call.
 */
package app.sync.action.coach;

import app.sync2.TimedAction;
import platform.app.common.BaseApplication;
import z2.p;

/**
 * Stores when one client's data of a category was synced, then logs the elapsed time and notifies
 * the subscriber.
 */
public class SyncAction extends TimedAction<Number> {
    public final long userId;
    public final DataCategory category;

    public SyncAction(p subscriber, String label, long userId, DataCategory category) {
        super(subscriber, label);
        this.userId = userId;
        this.category = category;
    }

    @Override
    public void call() {
        // The time comes from System.currentTimeMillis() when call runs, unlike
        // NotificationSyncAction, which fixes its Timestamp at construction.
        BaseApplication.instance.edit().putLong(category.keyFor(userId), System.currentTimeMillis()).apply();
        super.call();
    }
}
