/*
 * Reads the integer column named "count" from the cursor's first row, closes the cursor, and
 * reports whether that count is above zero.
 */
package activity.db;

import android.database.Cursor;

import z2.t.g;

public final class HasActivitiesMapper<T, R> implements g<T, R> {

    public static final HasActivitiesMapper INSTANCE = new HasActivitiesMapper();

    @Override
    public Object call(Object o) {
        Cursor cursor = (Cursor) o;
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        cursor.close();
        // For example, a count of 0 gives false and a count of 3 gives true.
        return Boolean.valueOf(count > 0);
    }
}
