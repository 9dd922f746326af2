/*
 * Loads the activities planned in a span of days from the activity instance table and wraps them
 * as week diary event rows. getActivities runs its query only when the returned Single is
 * subscribed. getEvents maps that list one to one, in the same order, into DiaryEventItem rows.
 */
package app.fit.client.structure.presentation.screen.diary.list.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import activity.db.ActinstTable;
import activity.planning.sync.Activity;
import activity.planning.sync.ActivityMapper;
import app.database.query.CursorListMapper;
import app.measure.Timestamp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Single;

/**
 * The activities planned in a span of days, as week diary events.
 */
public class EventRepository {
    public SQLiteDatabase database;
    public ActivityMapper activityMapper;

    /** Activities planned from the start of from's day on, for the given number of days, in order. */
    @SuppressWarnings("unchecked")
    public Single<List<Activity>> getActivities(Timestamp from, int days) {
        // The span starts at the start of from's day and is half-open: with days = 7 the end lies
        // 604,800,000 ms later, and a row at exactly that time is left out; days = 0 gives an
        // empty span.
        long start = from.startOfDay().getMillis();
        long end = start + TimeUnit.DAYS.toMillis(days);
        return Single.fromCallable(() -> {
            // Removed rows (deleted not 0) are skipped, and ordering by time then ord gives the
            // rows of a day in their planned order.
            Cursor cursor = database.rawQuery("SELECT * FROM " + ActinstTable.tableName + " WHERE "
                    + ActinstTable.timestampColumn + " >= ? AND " + ActinstTable.timestampColumn + " < ? AND "
                    + ActinstTable.deletedColumn + " = 0 ORDER BY " + ActinstTable.timestampColumn + ", "
                    + ActinstTable.ordColumn, new String[]{String.valueOf(start), String.valueOf(end)});
            // The cursor is closed even when mapping throws, and the error then reaches the
            // Single's subscriber.
            try {
                return (List<Activity>) new CursorListMapper<>(activityMapper).call(cursor);
            } finally {
                cursor.close();
            }
        });
    }

    public Single<List<DiaryEventItem>> getEvents(Timestamp from, int days) {
        return getActivities(from, days).map(activities -> {
            List<DiaryEventItem> events = new ArrayList<>();
            for (Activity activity : activities) {
                events.add(new DiaryEventItem(activity));
            }
            return events;
        });
    }
}
