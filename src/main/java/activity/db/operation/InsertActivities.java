/*
 * Stores activities one by one through ListWriteOperation, mapping each to ContentValues, and tags
 * each with its new row id so that later updates and deletes by local id find it.
 */
package activity.db.operation;

import activity.db.ActinstTable;
import activity.planning.sync.Activity;
import activity.planning.sync.ActivityMapper;
import app.android.common.structure.data.database.operation.ListWriteOperation;

import java.util.List;

/**
 * Inserts activity rows and writes each new row id back to the activity's local id.
 */
public final class InsertActivities extends ListWriteOperation<Activity> {

    public InsertActivities(List<Activity> activities) {
        super(activities);
    }

    @Override
    public int executeItem(Activity activity) {
        long rowId = database.insert(ActinstTable.tableName, null, new ActivityMapper().toContentValues(activity));
        // The insert returns -1 on failure; the activity then keeps its old local id and counts 0.
        if (rowId <= 0) {
            return 0;
        }
        // The activity is changed in place, so callers holding the list see the new ids.
        activity.localId = rowId;
        return 1;
    }
}
