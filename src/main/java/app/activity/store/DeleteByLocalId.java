/*
 * Deletes heart rate session rows by local id. Each execute call handles one item from the list
 * given to the constructor and returns how many rows it removed.
 */
package app.activity.store;

import activity.heartrate.db.HeartRateSessionTable;
import app.activity.heartrate.HeartRateActivity;
import app.android.base.common.data.db.operation.ListWriteOperation;

import java.util.List;

public final class DeleteByLocalId extends ListWriteOperation {

    public DeleteByLocalId(List list) {
        super(list);
    }

    @Override
    public int execute(Object value) {
        // Items that are not HeartRateActivity fail this cast with a ClassCastException.
        Long localId = ((HeartRateActivity) value).localId;
        return database.delete(HeartRateSessionTable.TABLE,
                getWhereClauseById(HeartRateSessionTable.LOCAL_ID, localId),
                getWhereArgsById(localId));
    }
}
