/*
 * Provides three writes on bodymetrics, each run only when subscribed: a single insert, a list
 * insert that blocks on the single insert once per value, and a soft delete by row id. Every write
 * sets dirty to 1 and modified to the current time in milliseconds. Rows are never removed here,
 * only flagged deleted.
 */
package app.database.bodymetrics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import rx.Single;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * Writes body metric values to the bodymetrics table. New values are dirty until the sync sends
 * them.
 */
public class BodyMetricRepository {
    public final SQLiteDatabase database;

    public BodyMetricRepository(SQLiteDatabase database) {
        this.database = database;
    }

    /** Inserts the value as a new dirty row when subscribed; emits the number of rows inserted. */
    public Single<Integer> insert(BodyMetric bodyMetric) {
        return Single.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put(BodyMetricsTable.userIdColumn, bodyMetric.userId);
            values.put(BodyMetricsTable.typeColumn, bodyMetric.type);
            values.put(BodyMetricsTable.valueColumn, bodyMetric.value);
            values.put(BodyMetricsTable.unitColumn, bodyMetric.unit);
            // modified is when this device wrote the row, while timestamp is the value's own time.
            values.put(BodyMetricsTable.modifiedColumn, System.currentTimeMillis());
            values.put(BodyMetricsTable.timestampColumn, bodyMetric.timestamp.getMillis());
            values.put(BodyMetricsTable.deletedColumn, 0);
            values.put(BodyMetricsTable.dirtyColumn, 1);
            values.put(BodyMetricsTable.manualColumn, bodyMetric.manual ? 1 : 0);
            // insert returns -1 on failure, which counts as 0 rows; any other row id counts as 1.
            return database.insert(BodyMetricsTable.tableName, null, values) == -1 ? 0 : 1;
        });
    }

    /** Inserts the values as new dirty rows when subscribed; emits how many were inserted. */
    public z2.j<Integer> insert(List<BodyMetric> bodyMetrics) {
        return z2.j.c(bodyMetrics).d(values -> {
            // An empty list emits 0.
            int inserted = 0;
            for (BodyMetric bodyMetric : values) {
                // toBlocking().value() runs each insert right here, one after another; e.g. three
                // values with one failed insert give 2. An exception ends the loop, and earlier
                // rows stay inserted.
                inserted += insert(bodyMetric).toBlocking().value();
            }
            return inserted;
        });
    }

    /** Marks the values deleted (and dirty, so the sync sends it) when subscribed; emits how many. */
    public Single<Integer> delete(List<BodyMetric> bodyMetrics) {
        return Single.fromCallable(() -> {
            // An empty list emits 0 without touching the table.
            int deleted = 0;
            for (BodyMetric bodyMetric : bodyMetrics) {
                ContentValues values = new ContentValues();
                values.put(BodyMetricsTable.deletedColumn, 1);
                values.put(BodyMetricsTable.dirtyColumn, 1);
                values.put(BodyMetricsTable.modifiedColumn, System.currentTimeMillis());
                // Matches on the row id. An id with no row adds 0, so the count can be below the
                // list size, and an id listed twice is counted twice.
                deleted += database.update(BodyMetricsTable.tableName, values, BodyMetricsTable.idColumn + " = ?",
                        new String[]{String.valueOf(bodyMetric.id)});
            }
            return deleted;
        });
    }
}
