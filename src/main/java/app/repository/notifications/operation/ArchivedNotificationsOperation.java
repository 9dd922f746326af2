/*
 * Deletes stored notification rows with one delete per item id and emits the total removed. The
 * constructor keeps the given list itself, and both the list and the database are read only when
 * the OnSubscribe's call runs.
 */
package app.repository.notifications.operation;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.di.AppComponent;
import app.model.notification.NotificationItem;
import app.repository.notifications.NotificationTable;
import app.ui.viewutils.ViewUtils;
import rx.Single;
import rx.SingleSubscriber;
import z2.j;

/**
 * Removes the notifications the server archived, as they are no longer listed; emits the number
 * removed.
 */
public class ArchivedNotificationsOperation {
    public final List<NotificationItem> items;

    public ArchivedNotificationsOperation(List<NotificationItem> items) {
        this.items = items;
    }

    public j<Integer> execute() {
        return new j<>(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                SQLiteDatabase db = ((AppComponent) ViewUtils.getAppComponent()).database();
                int removed = 0;
                for (NotificationItem item : items) {
                    // The deletes run one by one with no transaction. An id with no row adds 0, so
                    // the sum counts rows actually removed: for example, three items of which one
                    // is already gone give 2 when each id has one row.
                    removed += db.delete(NotificationTable.TABLE, NotificationTable.NOTIFICATION_ID + " = ?",
                            new String[]{String.valueOf(item.id)});
                }
                subscriber.onSuccess(removed);
            }
        });
    }
}
