/*
 * Queries bodymetrics for the active user's newest value of one type that is not deleted, ordered
 * by timestamp, and maps the first row through BodyMetricMapper. Limiter supplies the user id on
 * every call, so a change of user takes effect on the next read.
 */
package app.database.bodymetrics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.common.structure.domain.bodymetric.model.BodyMetricMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * Reads stored body metric values of the active user (the limiter's value) from the bodymetrics
 * table.
 */
public class BodyMetricOldRepository {
    public final SQLiteDatabase database;
    public final Limiter limiter;
    public final BodyMetricMapper bodyMetricMapper;

    public BodyMetricOldRepository(SQLiteDatabase database, Limiter limiter, BodyMetricMapper bodyMetricMapper) {
        this.database = database;
        this.limiter = limiter;
        this.bodyMetricMapper = bodyMetricMapper;
    }

    /** The newest value of the type that is not deleted, or null when there is none. */
    public BodyMetric latest(String type) {
        // Rows with deleted = 1 are skipped, and the user id is bound as text, e.g. limit 12 binds
        // "12". Limit "1" with DESC keeps only the row with the newest timestamp.
        Cursor cursor = database.query(BodyMetricsTable.tableName, null,
                BodyMetricsTable.typeColumn + " = ? AND " + BodyMetricsTable.deletedColumn + " = 0 AND " + BodyMetricsTable.userIdColumn + " = ?",
                new String[]{type, String.valueOf(limiter.getLimit())}, null, null,
                BodyMetricsTable.timestampColumn + " " + SortOrder.DESC, "1");
        try {
            return cursor.moveToFirst() ? bodyMetricMapper.fromCursor(cursor) : null;
        } finally {
            // The cursor is closed even when the mapper throws.
            cursor.close();
        }
    }

    /** The user id the rows read are limited to. */
    public interface Limiter {
        int getLimit();
    }

    public enum SortOrder {
        ASC,
        DESC
    }
}
