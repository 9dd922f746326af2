/*
 * Runs a complete SQL string against the app database taken from the component and maps each row
 * with the CursorMapper. Rows that throw InvalidCursorException are logged and skipped, and the
 * cursor is closed after the loop.
 */
package app.database.query;

import android.database.Cursor;

import velrato.android.common.structure.data.db.InvalidCursorException;

import app.common.util.ViewUtils;
import app.di.AppComponent;
import app.feature.tracking.model.AbstractMapper.CursorMapper;
import app.plan.sync.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class RawQuery<DatabaseItem> {
    public final List<DatabaseItem> queryList(String query, CursorMapper<DatabaseItem> cursorMapper) {
        // No selection arguments are passed, so the query must already contain all its values,
        // such as the text built by QueryBuilder.
        Cursor cursor = ((AppComponent) ViewUtils.getComponent()).database().rawQuery(query, null);
        ArrayList<DatabaseItem> databaseItems = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                databaseItems.add(cursorMapper.fromCursor(cursor));
            } catch (InvalidCursorException e) {
                Logger.logException(e);
            }
        }
        // Reached only when the loop ends normally; any exception other than
        // InvalidCursorException leaves the cursor open.
        cursor.close();
        return databaseItems;
    }
}
