package app.database.bodymetrics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.common.structure.domain.syvevio.model.SyveVioMapper;
import velrato.android.common.structure.domain.model.syvevio.SyveVio;

/**
 * Reads stored body metric values of the active user (the limiter's value) from the bodymetrics
 * table.
 */
public class SyveVioOldRepository {
    public final SQLiteDatabase database;
    public final Limiter limiter;
    public final SyveVioMapper syveVioMapper;

    public SyveVioOldRepository(SQLiteDatabase database, Limiter limiter, SyveVioMapper syveVioMapper) {
        this.database = database;
        this.limiter = limiter;
        this.syveVioMapper = syveVioMapper;
    }

    /** The newest value of the type that is not deleted, or null when there is none. */
    public SyveVio latest(String type) {
        Cursor cursor = database.query(BodyMetricsTable.tableName, null,
                BodyMetricsTable.typeColumn + " = ? AND " + BodyMetricsTable.deletedColumn + " = 0 AND " + BodyMetricsTable.userIdColumn + " = ?",
                new String[]{type, String.valueOf(limiter.getLimit())}, null, null,
                BodyMetricsTable.timestampColumn + " " + SortOrder.DESC, "1");
        try {
            return cursor.moveToFirst() ? syveVioMapper.fromCursor(cursor) : null;
        } finally {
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
