/*
 * Holds an SQL text and passes it to RawCursorQuery, whose observed result is returned as a stream
 * of cursors.
 */
package app.android.base.common.data.db.operation;

import android.database.Cursor;

import app.data.query.RawCursorQuery;

import z2.j;

/**
 * Runs a finished SQL text on the app's database; get() emits the Cursor on subscription.
 */
public final class RawDatabaseOperation {
    public final String sql;

    public RawDatabaseOperation(String sql) {
        this.sql = sql;
    }

    @SuppressWarnings("unchecked")
    public j<Cursor> get() {
        // The SQL runs exactly as given, with no bound arguments.
        return (j<Cursor>) (j) new RawCursorQuery(sql).observe();
    }
}
