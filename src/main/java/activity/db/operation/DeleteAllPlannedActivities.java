/*
 * Clears all planned activities in one write operation.
 */
package activity.db.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table actinst; emits the number of rows deleted.
 */
public class DeleteAllPlannedActivities extends WriteOperation {
    @Override
    public int execute() {
        // A null where clause makes the delete match every row.
        return database.delete("actinst", null, null);
    }
}
