/*
 * Shared fixtures for the progress tests: it writes user id 7 into preferences and inserts
 * definition and value rows straight into the bodymetricdef and bodymetrics tables, without going
 * through app code. seed builds the standard set through definition and value, and tests call
 * value again to add single rows. waitFor polls a condition while idling the main looper, because
 * results are delivered there from io threads.
 */
package app.progress;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.function.Supplier;

import platform.app.common.BaseApplication;
import velrato.android.virtuagym.Virtuagym;

import static org.robolectric.Shadows.shadowOf;

/** Seeds a signed-in user (id 7), body metric definitions and values; waits for Rx results. */
final class ProgressTestData {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; the 24L keeps the product in long
     * arithmetic.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    private ProgressTestData() {
    }

    /** weight (80 kg 20 days ago, 78 kg yesterday), pro-only body_fat, waist and muscle_mass without values. */
    static void seed() {
        // commit() writes synchronously, so the id is stored before the database rows that belong
        // to it.
        BaseApplication.prefs.preferences.edit().putInt("profile.user_id", 7).commit();
        SQLiteDatabase db = Virtuagym.database.getWritableDatabase();
        // The final argument fills ord, which gives the four definitions the order 1 to 4.
        definition(db, "weight", "Weight", false, 1, "kg", "lbs", 0.1f, 1);
        definition(db, "body_fat", "Body fat", true, 0, "%", "%", 0.1f, 2);
        definition(db, "waist", "Men's waist", false, 2, "cm", "inch", 1f, 3);
        definition(db, "muscle_mass", "Muscle mass", false, 1, "kg", "lbs", 0.1f, 4);
        value(db, "weight", 80f, System.currentTimeMillis() - 20 * DAY);
        value(db, "weight", 78f, System.currentTimeMillis() - DAY);
    }

    /**
     * Every definition is inserted with read_only 0, and proOnly is stored as 1 or 0.
     */
    static void definition(SQLiteDatabase db, String type, String name, boolean proOnly, int unitType, String metric, String imperial, float increment, int ord) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("name", name);
        values.put("read_only", 0);
        values.put("pro_only", proOnly ? 1 : 0);
        values.put("unit_metric", metric);
        values.put("unit_imperial", imperial);
        values.put("unit_type", unitType);
        values.put("increment", increment);
        values.put("ord", ord);
        db.insert("bodymetricdef", null, values);
    }

    /**
     * Rows always belong to user 7 and use unit kg whatever the type. modified equals timestamp,
     * and deleted and dirty are 0, so rows the app writes can be told apart by dirty = 1.
     */
    static void value(SQLiteDatabase db, String type, float value, long millis) {
        ContentValues values = new ContentValues();
        values.put("user_id", 7);
        values.put("type", type);
        values.put("value", value);
        values.put("unit", "kg");
        values.put("modified", millis);
        values.put("timestamp", millis);
        values.put("deleted", 0);
        values.put("dirty", 0);
        db.insert("bodymetrics", null, values);
    }

    /** Runs the main looper until value gives something true or non-null: work runs on io. */
    static <T> T waitFor(Supplier<T> value) {
        // 200 rounds with a 25 ms sleep bound the wait at about 5 s, plus looper work.
        for (int i = 0; i < 200; i++) {
            // Idling runs callbacks posted to the main thread, so results handed back there are
            // visible before the check.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Both null and Boolean false mean not yet; any other value ends the wait and is
            // returned to the caller.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing after 5 s");
    }
}
