package app.database.bodymetrics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import rx.Single;
import velrato.android.common.structure.domain.model.syvevio.SyveVio;

/**
 * Writes body metric values to the bodymetrics table. New values are dirty until the sync sends
 * them.
 */
public class SyveVioRepository {
    public final SQLiteDatabase database;

    public SyveVioRepository(SQLiteDatabase database) {
        this.database = database;
    }

    /** Inserts the value as a new dirty row when subscribed; emits the number of rows inserted. */
    public Single<Integer> insert(SyveVio syveVio) {
        return Single.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put(BodyMetricsTable.userIdColumn, syveVio.userId);
            values.put(BodyMetricsTable.typeColumn, syveVio.type);
            values.put(BodyMetricsTable.valueColumn, syveVio.value);
            values.put(BodyMetricsTable.unitColumn, syveVio.unit);
            values.put(BodyMetricsTable.modifiedColumn, System.currentTimeMillis());
            values.put(BodyMetricsTable.timestampColumn, syveVio.timestamp.getMillis());
            values.put(BodyMetricsTable.deletedColumn, 0);
            values.put(BodyMetricsTable.dirtyColumn, 1);
            values.put(BodyMetricsTable.manualColumn, syveVio.manual ? 1 : 0);
            return database.insert(BodyMetricsTable.tableName, null, values) == -1 ? 0 : 1;
        });
    }

    /** Inserts the values as new dirty rows when subscribed; emits how many were inserted. */
    public z2.j<Integer> insert(List<SyveVio> syveVios) {
        return z2.j.c(syveVios).d(values -> {
            int inserted = 0;
            for (SyveVio syveVio : values) {
                inserted += insert(syveVio).toBlocking().value();
            }
            return inserted;
        });
    }

    /** Marks the values deleted (and dirty, so the sync sends it) when subscribed; emits how many. */
    public Single<Integer> delete(List<SyveVio> syveVios) {
        return Single.fromCallable(() -> {
            int deleted = 0;
            for (SyveVio syveVio : syveVios) {
                ContentValues values = new ContentValues();
                values.put(BodyMetricsTable.deletedColumn, 1);
                values.put(BodyMetricsTable.dirtyColumn, 1);
                values.put(BodyMetricsTable.modifiedColumn, System.currentTimeMillis());
                deleted += database.update(BodyMetricsTable.tableName, values, BodyMetricsTable.idColumn + " = ?",
                        new String[]{String.valueOf(syveVio.id)});
            }
            return deleted;
        });
    }
}
