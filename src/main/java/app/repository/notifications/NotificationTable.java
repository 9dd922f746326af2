/*
 * Creates the notification table through the Migration onCreate hook; the constants name its
 * columns.
 */
package app.repository.notifications;

import android.database.sqlite.SQLiteDatabase;

import app.database.Migration;

/**
 * The notification table: the user's notifications, keyed by their id; dirty marks a read or
 * clicked state not yet sent.
 */
public class NotificationTable implements Migration {
    public static final String TABLE = "notification";
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String MESSAGE = "message";
    public static final String TIMESTAMP = "timestamp";
    public static final String IS_READ = "is_read";
    public static final String IS_CLICKED = "is_clicked";
    public static final String DIRTY = "dirty";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The three flags are NOT NULL DEFAULT 0, so a row inserted without them starts unread,
        // unclicked and not dirty. The UNIQUE notification_id allows at most one row per
        // notification id.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NOTIFICATION_ID + " INTEGER UNIQUE NOT NULL, " + MESSAGE + " TEXT, " + TIMESTAMP + " INTEGER, "
                + IS_READ + " INTEGER NOT NULL DEFAULT 0, " + IS_CLICKED + " INTEGER NOT NULL DEFAULT 0, "
                + DIRTY + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version) {
    }
}
