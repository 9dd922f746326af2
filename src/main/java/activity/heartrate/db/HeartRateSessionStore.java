/*
 * Reads heart-rate sessions with raw SQL. The caller's query supplies everything after the select
 * list, joinCondition gives the link to the activity table for such queries, and mapper turns each
 * row into a session. The read runs on the io scheduler and is repeated on each subscription.
 */
package activity.heartrate.db;

import android.database.Cursor;

import activity.db.ActinstTable;
import app.activity.heartrate.HeartRateActivity;
import app.activity.heartrate.HeartRateSessionMapper;
import app.database.query.QueryBuilder;
import app.di.ComponentProvider;
import platform.app.common.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.schedulers.Schedulers;
import z2.Observable;

/**
 * Reads stored heart-rate sessions: the session columns of the rows a query's FROM ... part names,
 * with its arguments bound, on the io scheduler.
 */
public class HeartRateSessionStore {
    public HeartRateSessionMapper mapper;

    /** A session belongs to the activity row whose local id it keeps. */
    public String joinCondition() {
        // Gives "heart_rate_session.activity_local_id = " followed by the activity table's name
        // and id column.
        return HeartRateSessionTable.TABLE + "." + HeartRateSessionTable.LOCAL_ID + " = "
                + ActinstTable.TABLE + "." + ActinstTable.ID;
    }

    public Observable<List<HeartRateActivity>> select(QueryBuilder.SqlQuery query, Object... arguments) {
        // Arguments become strings up front with String.valueOf, so a null argument is bound as
        // the text "null", not as SQL NULL.
        String[] args = new String[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            args[i] = String.valueOf(arguments[i]);
        }
        return Observable.fromSingle(Single.fromCallable(() -> {
            List<HeartRateActivity> sessions = new ArrayList<>();
            // query.sql must begin with its FROM part, because it is appended right after "SELECT
            // heart_rate_session.*". Only the session's columns are read even when the query joins
            // other tables. The cursor is closed even if mapping throws.
            try (Cursor cursor = ComponentProvider.getComponent(BaseApplication.instance).database()
                    .rawQuery("SELECT " + HeartRateSessionTable.TABLE + ".*" + query.sql, args)) {
                while (cursor.moveToNext()) {
                    sessions.add((HeartRateActivity) mapper.fromCursor(cursor));
                }
            }
            // No rows give an empty list.
            return sessions;
        }).subscribeOn(Schedulers.io()));
    }
}
