/*
 * Names the heart-rate session table and its columns for both Java and Kotlin callers, and creates
 * the table when migrations run.
 */
package activity.heartrate.db

import android.database.sqlite.SQLiteDatabase
import app.database.Migration

/**
 * The heart-rate sessions, one row per activity: its local and remote id, the readings as one JSON
 * text, and whether the row still has to be sent.
 */
object HeartRateSessionTable : Migration {
    @JvmField val TABLE = "heart_rate_session"
    @JvmField val ROW_ID = "_id"
    @JvmField val LOCAL_ID = "activity_local_id"
    @JvmField val REMOTE_ID = "activity_remote_id"
    @JvmField val HEART_RATE_VALUES = "heart_rate_values"
    @JvmField val DIRTY = "dirty"

    override fun create(database: SQLiteDatabase) {
        // The readings share one text column, and dirty is stored as an integer because SQLite has
        // no boolean type. Local id carries no uniqueness constraint here.
        database.execSQL("create table $TABLE ($ROW_ID integer primary key autoincrement, $LOCAL_ID integer, " +
                "$REMOTE_ID integer, $HEART_RATE_VALUES text, $DIRTY integer)")
    }
}
