/*
 * Turns the cursor's current row into an ActivityDescription holding the text of the description
 * column.
 */
package app.activity.query;

import android.database.Cursor;

import app.android.activity.domain.model.description.ActivityDescription;
import app.feature.tracking.model.AbstractMapper;

public final class DescriptionMapper extends AbstractMapper implements AbstractMapper.CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        // The cursor is not moved here, so the caller must already have positioned it on a row; a
        // missing column throws.
        String description = cursor.getString(cursor.getColumnIndexOrThrow(DescriptionTable.DESCRIPTION));
        return new ActivityDescription(description);
    }
}
