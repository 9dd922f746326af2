/*
 * Deletes all club_goal rows; the null where clause and null arguments match every row.
 */
package app.database.goal.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table club_goal; emits the number of rows deleted.
 */
public class DeleteAllClubGoals extends WriteOperation {
    @Override
    public int execute() {
        return database.delete("club_goal", null, null);
    }
}
