/*
 * Removes every row of activitydef by calling delete with a null where clause; the table name is
 * written out literally here.
 */
package app.db.activitydef.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table activitydef; emits the number of rows deleted.
 */
public class DeleteAllActivityDefinitions extends WriteOperation {
    @Override
    public int execute() {
        return database.delete("activitydef", null, null);
    }
}
