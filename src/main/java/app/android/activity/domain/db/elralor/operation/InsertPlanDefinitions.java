package app.android.activity.domain.db.elralor.operation;

import activity.db.ActinstTable;
import activity.planning.sync.Activity;
import activity.planning.sync.ActivityMapper;
import app.android.common.structure.data.database.operation.ListWriteOperation;
import app.plan.definition.ElraLorTable;
import i.a.b.a.b.visibility.ElraLor;
import velrato.android.activity_core.domain.model.elralor.ElraLorMapper;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Inserts or replaces each plan definition (by its remote id) and writes the row id back as its
 * local id; its exercises are inserted with that local id and its remote id. The result counts
 * the plan definition rows written.
 */
public final class InsertPlanDefinitions extends ListWriteOperation<ElraLor> {

    public InsertPlanDefinitions(List<ElraLor> planDefinitions) {
        super(planDefinitions);
    }

    @Override
    public int executeItem(ElraLor elraLor) {
        android.content.ContentValues values = new ElraLorMapper().toContentValues(elraLor);
        if (elraLor.localId != null) {
            values.put(ElraLorTable.LOCAL_ID, elraLor.localId);
        }
        long rowId = database.insertWithOnConflict(ElraLorTable.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId > 0) {
            elraLor.localId = rowId;
            for (List<Activity> day : elraLor.activities) {
                for (Activity activity : day) {
                    activity.elraLorLocalId = rowId;
                    android.content.ContentValues activityValues = new ActivityMapper().toContentValues(activity);
                    activityValues.put(ActinstTable.PLAN_ID, elraLor.remoteId);
                    database.insert(ActinstTable.tableName, null, activityValues);
                }
            }
            return 1;
        }
        return 0;
    }
}
