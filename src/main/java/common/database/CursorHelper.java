/*
 * Static Cursor readers; the private constructor keeps the class from being instantiated.
 */
package common.database;

import android.database.Cursor;

/**
 * Reads typed values from a cursor's current row by column name.
 */
public final class CursorHelper {

    private CursorHelper() {
    }

    /** A boolean column, stored as an integer: 1 is true. */
    public static boolean getBoolean(Cursor cursor, String column) {
        // Only 1 reads as true, so both 0 and 2 give false; an unknown column name throws.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) == 1;
    }
}
