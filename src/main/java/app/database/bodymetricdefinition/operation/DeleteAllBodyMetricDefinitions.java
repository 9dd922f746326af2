/*
 * Removes all bodymetricdef rows: the null where clause and arguments match every row, and the
 * table itself stays.
 */
package app.database.bodymetricdefinition.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table bodymetricdef; emits the number of rows deleted.
 */
public class DeleteAllBodyMetricDefinitions extends WriteOperation {
    @Override
    public int execute() {
        return database.delete("bodymetricdef", null, null);
    }
}
