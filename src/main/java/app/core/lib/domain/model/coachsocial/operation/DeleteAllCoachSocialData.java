/*
 * A write operation on the database its base class provides, naming its table by a public
 * constant.
 */
package app.core.lib.domain.model.coachsocial.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table coach_social; emits the number of rows deleted.
 */
public class DeleteAllCoachSocialData extends WriteOperation {
    public static final String TABLE = "coach_social";

    @Override
    public int execute() {
        // Null where-clause and arguments match every row, so the count is the rows the table
        // held.
        return database.delete(TABLE, null, null);
    }
}
