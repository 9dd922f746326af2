/*
 * Copies a plan instance's server id onto every activity row that points to that instance's local
 * id, in a single update that returns the number of rows changed.
 */
package app.activity.db.operation;

import android.content.ContentValues;

import activity.db.ActinstTable;
import app.android.activity.core.model.planinstance.PlanInstance;
import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Gives the activities of a plan instance (by its local id) the instance's id on the server;
 * get() emits the number of activities changed.
 */
public class SetRemotePlanInstanceId extends WriteOperation {
    public final PlanInstance planInstance;
    /**
     * The instance's id on the server, which is written into the activity rows.
     */
    public final long remoteId;

    public SetRemotePlanInstanceId(PlanInstance planInstance, long remoteId) {
        this.planInstance = planInstance;
        this.remoteId = remoteId;
    }

    @Override
    public int execute() {
        ContentValues values = new ContentValues();
        // Only the remote plan-instance column is written; the rows keep their local-id link.
        values.put(ActinstTable.planInstIdColumn, remoteId);
        // For example, a local id of 4 and a remoteId of 120 set the remote column to 120 on every
        // row whose local plan-instance column is 4.
        return database.update(ActinstTable.tableName, values, ActinstTable.planInstLocalIdColumn + " = ?",
                new String[]{String.valueOf(planInstance.localId)});
    }
}
