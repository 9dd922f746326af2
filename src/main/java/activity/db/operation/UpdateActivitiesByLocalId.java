/*
 * Updates the single stored row of one activity, matched by the activity's local id, with values
 * the caller supplies, and returns the number of rows changed.
 */
package activity.db.operation;

import android.content.ContentValues;

import activity.db.ActinstTable;
import activity.planning.sync.Activity;
import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Writes the given values to the row with the activity's local id.
 */
public final class UpdateActivitiesByLocalId extends WriteOperation {
    private final Activity activity;
    private final ContentValues values;

    public UpdateActivitiesByLocalId(Activity activity, ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public int execute() {
        Long localId = activity.localId;
        // With no local id the database is not touched and 0 is returned.
        if (localId == null) {
            return 0;
        }
        // The id is bound as a selection argument, not written into the SQL; only the columns
        // present in values change.
        return database.update(ActinstTable.tableName, values, ActinstTable.idColumn + " = ?", new String[]{String.valueOf(localId)});
    }
}
