/*
 * Deletes each given activity's row from the activity table by its local id, one item at a time
 * through ListWriteOperation, with each item reporting how many rows it removed.
 */
package activity.db.operation;

import activity.db.ActinstTable;
import activity.planning.sync.Activity;
import app.android.common.structure.data.database.operation.ListWriteOperation;

import java.util.List;

/**
 * Removes the activity rows with the activities' local ids.
 */
public final class DeleteActivitiesByLocalId extends ListWriteOperation<Activity> {

    public DeleteActivitiesByLocalId(List<Activity> activities) {
        super(activities);
    }

    @Override
    public int executeItem(Activity activity) {
        Long localId = activity.localId;
        // An activity without a local id touches no row and adds 0 to the count.
        if (localId == null) {
            return 0;
        }
        return database.delete(ActinstTable.tableName, getSelection(ActinstTable.idColumn, localId), getArgs(localId));
    }
}
