/*
 * Used as a function object: call takes a Cursor, maps each remaining row through the CursorMapper
 * and returns the resulting ArrayList.
 */
package app.database.query;

import android.database.Cursor;

import velrato.android.common.structure.data.db.InvalidCursorException;

import app.feature.tracking.model.AbstractMapper.CursorMapper;
import app.plan.sync.Logger;

import java.util.ArrayList;

import z2.t.g;

// Maps every row of a cursor to an entity; rows that cannot be mapped are logged and skipped.
public class CursorListMapper<Entity> implements g {

    public CursorMapper<Entity> mapper;

    public CursorListMapper(CursorMapper<Entity> mapper) {

        this.mapper = mapper;
    }

    @Override
    public Object call(Object searchPointer) {
        Cursor cursor = (Cursor) searchPointer;
        ArrayList entities = new ArrayList();

        // Reading starts from the cursor's current position, so rows at or before an already
        // advanced position are not read.
        while (cursor.moveToNext()) {
            try {
                entities.add(this.mapper.fromCursor(cursor));
            } catch (InvalidCursorException e) {
                Logger.logException(e);
            }
        }

        // The cursor is closed here, so callers must not reuse it; an exception other than
        // InvalidCursorException leaves it open.
        cursor.close();

        return entities;
    }
}
