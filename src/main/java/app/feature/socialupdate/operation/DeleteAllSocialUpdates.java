/*
 * The table name is a literal here, not a constant, and the null where clause and arguments delete
 * every row.
 */
package app.feature.socialupdate.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table socialupdate; emits the number of rows deleted.
 */
public class DeleteAllSocialUpdates extends WriteOperation {
    @Override
    public int execute() {
        return database.delete("socialupdate", null, null);
    }
}
