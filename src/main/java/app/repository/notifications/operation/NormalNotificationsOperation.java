/*
 * Upserts fetched notifications inside one transaction. Each item first updates its row by id, but
 * only when that row's dirty flag is 0. If nothing was updated, an insert is tried with
 * CONFLICT_IGNORE. The emitted count is the number of items that were either updated or inserted.
 */
package app.repository.notifications.operation;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.di.AppComponent;
import app.model.notification.NotificationItem;
import app.repository.notifications.NotificationTable;
import app.repository.notifications.NotificationsMapper;
import app.ui.viewutils.ViewUtils;
import rx.Single;
import rx.SingleSubscriber;
import z2.j;

/**
 * Stores the fetched notifications, replacing a stored one with the same id unless its state is
 * still waiting to be sent; emits the number stored.
 */
public class NormalNotificationsOperation {
    public final List<NotificationItem> items;

    public NormalNotificationsOperation(List<NotificationItem> items) {
        this.items = items;
    }

    public j<Integer> execute() {
        return new j<>(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                SQLiteDatabase db = ((AppComponent) ViewUtils.getAppComponent()).database();
                NotificationsMapper mapper = new NotificationsMapper();
                int stored = 0;
                // If any write throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally block rolls back every write of the loop, so onSuccess is never
                // reached.
                db.beginTransaction();
                try {
                    for (NotificationItem item : items) {
                        String[] id = {String.valueOf(item.id)};
                        // The DIRTY = 0 clause makes a row with an unsent local change count as
                        // not updated, so that item falls through to the insert.
                        int updated = db.update(NotificationTable.TABLE, mapper.toContentValues(item),
                                NotificationTable.NOTIFICATION_ID + " = ? AND " + NotificationTable.DIRTY + " = 0", id);
                        // The item is skipped only when the update matched no row and the insert
                        // returned -1. For example, a clean existing row and a new id each add 1,
                        // while a dirty row whose insert is refused adds nothing.
                        if (updated == 0 && db.insertWithOnConflict(NotificationTable.TABLE, null,
                                mapper.toContentValues(item), SQLiteDatabase.CONFLICT_IGNORE) == -1) {
                            continue;
                        }
                        stored++;
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                subscriber.onSuccess(stored);
            }
        });
    }
}
