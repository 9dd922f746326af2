/*
 * Null for both the where clause and its arguments matches every row, so nothing in the table
 * survives.
 */
package app.feature.coachaccess.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table coach_access; emits the number of rows deleted.
 */
public class DeleteAllCoachAccess extends WriteOperation {
    public static final String TABLE = "coach_access";

    @Override
    public int execute() {
        return database.delete(TABLE, null, null);
    }
}
