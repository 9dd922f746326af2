/*
 * Empties the heart rate session table and returns the number of rows removed.
 */
package app.activity.store;

import activity.heartrate.db.HeartRateSessionTable;
import app.android.base.common.data.db.operation.ClearWriteOperation;

public final class DeleteAll extends ClearWriteOperation {

    @Override
    public int execute() {
        // A null where clause and null arguments match every row.
        return database.delete(HeartRateSessionTable.TABLE, null, null);
    }
}
