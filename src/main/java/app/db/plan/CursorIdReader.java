/*
 * Reads the `_id` value from the first row of a cursor passed in as an Rx value and returns it as
 * a long. A single shared raw instance serves all callers.
 */
package app.db.plan;

import android.database.Cursor;

import com.crashlytics.android.Crashlytics;

import rx.functions.Func1;

public final class CursorIdReader<T, R> implements Func1<T, R> {
    public static final CursorIdReader instance = new CursorIdReader<>();

    @Override
    public Object call(Object o) {
        Cursor cursor = (Cursor) o;
        // Logs the row count to the crash log before reading.
        Crashlytics.log("CursorIdReader rows: " + cursor.getCount());
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        // The cursor is closed here, so callers must not read from it again.
        cursor.close();
        return id;
    }
}
