/*
 * Passing null for both the where clause and its arguments is what makes this delete match every
 * row of the table.
 */
package app.feature.coach.activity.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table coach_activity; emits the number of rows deleted.
 */
public class DeleteAllCoachActivities extends WriteOperation {
    public static final String TABLE = "coach_activity";

    @Override
    public int execute() {
        return database.delete(TABLE, null, null);
    }
}
