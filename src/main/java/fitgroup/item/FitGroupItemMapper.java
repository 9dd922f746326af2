/*
 * Reads one FitGroupItem from the cursor's current row; the columns it looks up are the ones
 * FitGroupPresenter's joined-groups query selects.
 */
package fitgroup.item;

import android.database.Cursor;

import app.feature.tracking.model.AbstractMapper;

import common.database.CursorHelper;

public class FitGroupItemMapper extends AbstractMapper implements AbstractMapper.CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        // Column lookups throw if the query does not select group_id, name and avatar.
        int groupId = cursor.getInt(cursor.getColumnIndexOrThrow("group_id"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
        // The joined flag is read through CursorHelper rather than as a raw int.
        boolean joined = CursorHelper.getBoolean(cursor, "joined");

        // The cursor stays on its row; moving between rows is left to the caller.
        return new FitGroupItem(groupId, name, avatar, joined);
    }
}
