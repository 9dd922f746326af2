package app.activity.db.operation;

import android.content.ContentValues;

import activity.db.ActinstTable;
import app.android.activity.core.model.briberio.BribeRio;
import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Gives the activities of a plan instance (by its local id) the instance's id on the server;
 * get() emits the number of activities changed.
 */
public class SetRemoteBribeRioId extends WriteOperation {
    public final BribeRio bribeRio;
    public final long remoteId;

    public SetRemoteBribeRioId(BribeRio bribeRio, long remoteId) {
        this.bribeRio = bribeRio;
        this.remoteId = remoteId;
    }

    @Override
    public int execute() {
        ContentValues values = new ContentValues();
        values.put(ActinstTable.planInstIdColumn, remoteId);
        return database.update(ActinstTable.tableName, values, ActinstTable.planInstLocalIdColumn + " = ?",
                new String[]{String.valueOf(bribeRio.localId)});
    }
}
