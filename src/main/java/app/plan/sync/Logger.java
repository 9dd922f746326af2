/*
 * Thin static wrappers around android.util.Log, plus helpers that turn cursor columns and byte
 * blobs into Java values. Most logging methods write under the fixed tag "Logger", while info and
 * log(tag, message) take the caller's tag. The blob helpers work in pairs: intArrayToBytes writes
 * big-endian ints four bytes apiece, and toIntArray reads them back in the same order.
 * toFloatArray then reads those ints as float bits. The cursor helpers all resolve the column with
 * getColumnIndexOrThrow, so a wrong column name throws instead of reading another column, and no
 * state is shared except the tag.
 */
package app.plan.sync;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Logging and small conversion helpers shared by the mappers and the rx error handlers.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        // Logs at warning level, exactly as logMessage does.
        Log.w(TAG, message);
    }

    /** A key and value that go with the next reported error. */
    public static void setString(String key, String value) {
        // Only writes one warning line such as "id: 7"; nothing is kept for a later error.
        Log.w(TAG, key + ": " + value);
    }

    /** The locale that numbers shown to the user are formatted in: the device's. */
    public static Locale getSupportedDeviceLocale() {
        return Locale.getDefault();
    }

    /** The device's locale, for numbers shown to the user. */
    public static Locale currentLocale() {
        return Locale.getDefault();
    }

    public static void logMessage(String message) {
        Log.w(TAG, message);
    }

    public static void logException(Throwable throwable) {
        // A throwable with no message logs the text "null", since String.valueOf turns a null
        // message into that string; the stack trace goes along as the third argument.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(Throwable throwable) {
        logException(throwable);
    }

    public static void log(String tag, String message) {
        // Unlike log(String), this overload logs at debug level and under the caller's tag.
        Log.d(tag, message);
    }

    /** The locale for values sent to the API, so dates and numbers keep ASCII digits. */
    public static Locale getLocale() {
        return Locale.US;
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    /** Packs ints into a blob, four bytes each. */
    public static byte[] intArrayToBytes(int[] values) {
        // The buffer is sized exactly, so array() is the whole result: three ints give 12 bytes.
        // ByteBuffer's default order is big-endian, so the int 1 becomes 00 00 00 01.
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    public static byte[] intListToBytes(List<Integer> values) {
        int[] array = new int[values.size()];
        for (int i = 0; i < array.length; i++) {
            // A null element throws when it is unboxed.
            array[i] = values.get(i);
        }
        return intArrayToBytes(array);
    }

    /** Unpacks a blob written by intArrayToBytes; no blob gives no values. */
    public static int[] toIntArray(byte[] bytes) {
        if (bytes == null) {
            return new int[0];
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Trailing bytes that do not fill an int are ignored: a 10-byte blob gives two values.
        int[] values = new int[bytes.length / 4];
        for (int i = 0; i < values.length; i++) {
            values[i] = buffer.getInt();
        }
        return values;
    }

    /** A blob of float bits, as the weights are stored. */
    public static float[] toFloatArray(byte[] bytes) {
        int[] bits = toIntArray(bytes);
        float[] values = new float[bits.length];
        for (int i = 0; i < bits.length; i++) {
            // Each int's bits are read as a float, with no numeric conversion.
            values[i] = Float.intBitsToFloat(bits[i]);
        }
        return values;
    }

    /** A text column of comma-separated numbers; empty or null gives no values. */
    public static int[] getIntArray(Cursor cursor, String column) {
        List<Integer> list = readIntListColumn(cursor, column);
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return values;
    }

    public static List<Integer> readIntListColumn(Cursor cursor, String column) {
        List<Integer> values = new ArrayList<>();
        for (String item : readStringListColumn(cursor, column)) {
            // Each item is trimmed first, so "1, 2" gives 1 and 2; an item that is empty or not a
            // number, as in "1,,2", throws NumberFormatException.
            values.add(Integer.valueOf(item.trim()));
        }
        return values;
    }

    public static List<String> readStringListColumn(Cursor cursor, String column) {
        String text = cursor.getString(cursor.getColumnIndexOrThrow(column));
        List<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // String.split drops trailing empty items, so "1,2," yields two items.
            for (String item : text.split(",")) {
                values.add(item);
            }
        }
        return values;
    }

    public static Long getLongOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // isNull is checked first, so a NULL column comes back as null instead of a number.
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    public static Integer getIntOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    /** Boolean columns hold 1 or 0. */
    public static boolean getBoolean(Cursor cursor, String column) {
        // Any non-zero value counts as true, so a stored 2 reads as true.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
    }

    public static boolean readBooleanColumn(Cursor cursor, String column) {
        return getBoolean(cursor, column);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }
}
