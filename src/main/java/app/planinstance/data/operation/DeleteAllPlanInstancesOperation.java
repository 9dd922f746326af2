/*
 * Deletes all `plan_instance` rows by calling the database delete with no selection, and returns
 * whatever that call reports.
 */
package app.planinstance.data.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

public final class DeleteAllPlanInstancesOperation extends WriteOperation {
    @Override
    public int execute() {
        return this.database.delete("plan_instance", null, null);
    }
}
