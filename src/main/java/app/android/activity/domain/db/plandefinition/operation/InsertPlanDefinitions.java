/*
 * A list write that stores plan definitions and their day-by-day activities. Each activity row is
 * linked to its definition's new row id and to its remote id.
 */
package app.android.activity.domain.db.plandefinition.operation;

import activity.db.ActinstTable;
import activity.planning.sync.Activity;
import activity.planning.sync.ActivityMapper;
import app.android.common.structure.data.database.operation.ListWriteOperation;
import app.plan.definition.PlanDefinitionTable;
import i.a.b.a.b.visibility.PlanDefinition;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Inserts or replaces each plan definition (by its remote id) and writes the row id back as its
 * local id; its exercises are inserted with that local id and its remote id. The result counts
 * the plan definition rows written.
 */
public final class InsertPlanDefinitions extends ListWriteOperation<PlanDefinition> {

    public InsertPlanDefinitions(List<PlanDefinition> planDefinitions) {
        super(planDefinitions);
    }

    @Override
    public int executeItem(PlanDefinition planDefinition) {
        android.content.ContentValues values = new PlanDefinitionMapper().toContentValues(planDefinition);
        // A known local id goes into the values, so the replace targets that same row.
        if (planDefinition.localId != null) {
            values.put(PlanDefinitionTable.LOCAL_ID, planDefinition.localId);
        }
        // CONFLICT_REPLACE removes any conflicting row and inserts the new one. The call returns
        // -1 on failure, which the check below treats as nothing written.
        long rowId = database.insertWithOnConflict(PlanDefinitionTable.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId > 0) {
            planDefinition.localId = rowId;
            for (List<Activity> day : planDefinition.activities) {
                for (Activity activity : day) {
                    // Set before mapping, so the activity's values carry the definition's row id.
                    activity.planDefinitionLocalId = rowId;
                    android.content.ContentValues activityValues = new ActivityMapper().toContentValues(activity);
                    // The plan column gets the definition's remote id. It is set after mapping, so
                    // it replaces any value the mapper wrote there.
                    activityValues.put(ActinstTable.PLAN_ID, planDefinition.remoteId);
                    database.insert(ActinstTable.tableName, null, activityValues);
                }
            }
            // Only the definition is counted; the activity inserts add nothing to the result.
            return 1;
        }
        return 0;
    }
}
