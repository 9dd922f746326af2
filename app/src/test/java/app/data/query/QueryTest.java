/*
 * Robolectric tests of the query helpers against the app's own database from its component. Rows
 * are written into actinst with only personal_note varying. A mapper that refuses rows without a
 * note checks that RawQuery.queryList and CursorListMapper drop such rows and that the mapper
 * closes its cursor. Two anonymous ListSumQuery subclasses check that the per-element sizes are
 * summed, with a null element or a null list counting nothing.
 */
package app.data.query;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.database.query.CursorListMapper;
import app.database.query.RawQuery;
import app.di.ComponentProvider;
import app.feature.tracking.model.AbstractMapper;
import velrato.android.common.structure.data.db.InvalidCursorException;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {
    /**
     * Ordering by _id returns the notes in insertion order, which the expected lists depend on.
     */
    private static final String NOTES = "select personal_note from actinst order by _id";

    private SQLiteDatabase database;

    /** Reads a row's note; a row without one cannot be mapped. */
    private final AbstractMapper.CursorMapper<String> noteMapper = cursor -> {
        // Column 0 is personal_note, the only column the query selects.
        String note = cursor.getString(0);
        if (note == null) {
            throw new InvalidCursorException(new IllegalStateException("no note"));
        }
        return note;
    };

    @Before
    public void openTheAppsDatabase() {
        // Uses the database the app itself opens, so rows go into the real actinst table schema.
        database = ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).database();
    }

    /**
     * The other columns get fixed values, and insertOrThrow throws instead of returning -1 if the
     * row is refused, so a failed insert fails the test at once.
     */
    private static void insertNote(SQLiteDatabase database, String note) {
        ContentValues row = new ContentValues();
        row.put("actdefid", 1);
        row.put("modified", 0);
        row.put("set_type", 0);
        row.put("linked_to_next_in_order", 0);
        row.put("personal_note", note);
        database.insertOrThrow("actinst", null, row);
    }

    @Test
    public void rawQueryAndCursorListMapperSkipARowThatCannotBeMapped() {
        insertNote(database, "first");
        insertNote(database, null);
        insertNote(database, "third");

        // Of the three rows, the middle one has a null note and makes the mapper throw; the result
        // keeps the other two in order.
        assertEquals(Arrays.asList("first", "third"), new RawQuery<String>() {}.queryList(NOTES, noteMapper));

        Cursor cursor = (Cursor) new RawCursorQuery(NOTES).observe().toBlocking().value();
        // Mapping the same three rows through CursorListMapper skips the null row the same way,
        // and afterwards the cursor is closed.
        assertEquals(Arrays.asList("first", "third"), new CursorListMapper<>(noteMapper).call(cursor));
        assertEquals(true, cursor.isClosed());
    }

    @Test
    public void listSumQueryCountsTheItemsItWritesInOneTransaction() {
        // The middle element is null; calling sizeOf on it would throw, so a result of 3 also
        // shows that null elements are skipped.
        ListSumQuery<List<String>> query = new ListSumQuery<List<String>>(
                Arrays.asList(Arrays.asList("a", "b"), null, Arrays.asList("c"))) {
            @Override
            public int sizeOf(List<String> notes) {
                for (String note : notes) {
                    // Writes through transactionDatabase, so the inserts belong to the query's
                    // transaction.
                    insertNote(transactionDatabase, note);
                }
                return notes.size();
            }
        };

        // 2 notes plus 1 note gives the sum 3, and the table then holds 3 rows, so the transaction
        // was committed.
        assertEquals(3, ((Integer) query.observe().toBlocking().value()).intValue());
        assertEquals(3, DatabaseUtils.queryNumEntries(database, "actinst"));
        // A null list sums to 0 without any call to sizeOf.
        assertEquals(0, ((Integer) new ListSumQuery<List<String>>(null) {
            @Override
            public int sizeOf(List<String> notes) {
                return notes.size();
            }
        }.observe().toBlocking().value()).intValue());
    }
}
