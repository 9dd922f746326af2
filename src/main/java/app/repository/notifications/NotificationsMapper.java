/*
 * Converts notifications between three shapes: lists of API JSONObjects into NotificationItems,
 * one cursor row into one item, and one item into ContentValues for a table write.
 * NormalNotificationsOperation builds both its update and its insert with toContentValues, so
 * every row it stores has the dirty flag cleared. markAsSynced puts its update inside the
 * OnSubscribe it hands to j, so the update and the database lookup happen only when that call
 * runs, not when markAsSynced returns.
 */
package app.repository.notifications;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent;
import app.feature.tracking.model.AbstractMapper;
import app.model.notification.NotificationItem;
import app.ui.viewutils.ViewUtils;
import rx.Single;
import rx.SingleSubscriber;
import z2.j;

/**
 * Maps notifications between API JSON, table rows and items, and marks a sent one as synced.
 */
public class NotificationsMapper implements AbstractMapper.JsonMapper<NotificationItem, JSONObject>,
        AbstractMapper.CursorMapper<NotificationItem> {

    @Override
    public List<NotificationItem> fromJsonModels(List<JSONObject> jsonModels) {
        List<NotificationItem> items = new ArrayList<>();
        for (JSONObject json : jsonModels) {
            // The id is read from the table's id key and falls back to "id"; if neither is
            // present, optLong gives 0. A missing message becomes the empty string and missing
            // flags become false, so a malformed entry still yields an item instead of throwing.
            items.add(new NotificationItem(json.optLong(NotificationTable.NOTIFICATION_ID, json.optLong("id")),
                    json.optString(NotificationTable.MESSAGE), json.optLong(NotificationTable.TIMESTAMP),
                    json.optBoolean(NotificationTable.IS_READ), json.optBoolean(NotificationTable.IS_CLICKED),
                    json.optBoolean("is_archived")));
        }
        return items;
    }

    @Override
    public NotificationItem fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws if a column is absent. Flags are read as integers and only
        // exactly 1 counts as true, which matches the 1 or 0 that toContentValues writes. No
        // column is read for the archived flag, so it is always false here.
        return new NotificationItem(cursor.getLong(cursor.getColumnIndexOrThrow(NotificationTable.NOTIFICATION_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(NotificationTable.MESSAGE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(NotificationTable.TIMESTAMP)),
                cursor.getInt(cursor.getColumnIndexOrThrow(NotificationTable.IS_READ)) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow(NotificationTable.IS_CLICKED)) == 1,
                false);
    }

    /** The row's values, as stored from the API: not dirty. */
    public ContentValues toContentValues(NotificationItem item) {
        ContentValues values = new ContentValues();
        values.put(NotificationTable.NOTIFICATION_ID, item.id);
        values.put(NotificationTable.MESSAGE, item.message);
        values.put(NotificationTable.TIMESTAMP, item.timestamp);
        values.put(NotificationTable.IS_READ, item.isRead ? 1 : 0);
        values.put(NotificationTable.IS_CLICKED, item.isClicked ? 1 : 0);
        values.put(NotificationTable.DIRTY, 0);
        return values;
    }

    /** Clears the item's dirty flag; emits the number of rows changed. */
    public j<Integer> markAsSynced(final NotificationItem item) {
        return new j<>(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                ContentValues values = new ContentValues();
                values.put(NotificationTable.DIRTY, 0);
                subscriber.onSuccess(((AppComponent) ViewUtils.getAppComponent()).database().update(
                        NotificationTable.TABLE, values, NotificationTable.NOTIFICATION_ID + " = ?",
                        new String[]{String.valueOf(item.id)}));
            }
        });
    }
}
