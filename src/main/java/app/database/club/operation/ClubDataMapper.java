/*
 * Deletes all rows of club; passing null as both the where clause and its arguments matches every
 * row.
 */
package app.database.club.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table club; emits the number of rows deleted.
 */
public class ClubDataMapper extends WriteOperation {
    @Override
    public int execute() {
        return database.delete("club", null, null);
    }
}
