/*
 * Deletes every bodymetrics row, dirty or not, through the inherited database; the null where
 * clause matches all rows.
 */
package app.database.bodymetrics.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table bodymetrics; emits the number of rows deleted.
 */
public class DeleteAllBodyMetrics extends WriteOperation {
    @Override
    public int execute() {
        return database.delete("bodymetrics", null, null);
    }
}
