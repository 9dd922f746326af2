/*
 * A write operation on the database its base class provides, naming its table by a public
 * constant.
 */
package app.core.lib.domain.model.coachplan.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table coach_plan; emits the number of rows deleted.
 */
public class DeleteAllCoachPlans extends WriteOperation {
    public static final String TABLE = "coach_plan";

    @Override
    public int execute() {
        // Null where-clause and arguments match every row, so the count is the rows the table
        // held.
        return database.delete(TABLE, null, null);
    }
}
