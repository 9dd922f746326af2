/*
 * Builds PlanInstance objects in two ways. API models carry no local ids and no dirty flag, while
 * plan_instance rows are read column by column, by name. The API gives dates in seconds, but the
 * table stores them in milliseconds.
 */
package app.android.activity.core.model.planinstance;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.feature.tracking.model.AbstractMapper;
import app.measure.Timestamp;
import velrato.android.activity_core.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

/**
 * Maps plan instances from API models and from plan_instance rows.
 */
public class PlanInstanceMapper extends AbstractMapper implements AbstractMapper.CursorMapper<PlanInstance>,
        AbstractMapper.JsonMapper<PlanInstance, PlanInstanceJsonModel> {

    @Override
    public List<PlanInstance> fromJsonModels(List<PlanInstanceJsonModel> jsonModels) {
        List<PlanInstance> planInstances = new ArrayList<>();
        for (PlanInstanceJsonModel model : jsonModels) {
            // localId, localPlanDefinitionId and dirty keep their defaults, null and false,
            // because the API model has no such values.
            PlanInstance planInstance = new PlanInstance();
            planInstance.planInstanceId = model.planInstanceId;
            planInstance.remotePlanDefinitionId = model.planId;
            planInstance.userId = model.userId;
            planInstance.startDate = Timestamp.Companion.ofSeconds(model.startDate);
            planInstance.endDate = Timestamp.Companion.ofSeconds(model.endDate);
            planInstance.deleted = model.deleted;
            planInstances.add(planInstance);
        }
        return planInstances;
    }

    @Override
    public PlanInstance fromCursor(Cursor cursor) {
        PlanInstance planInstance = new PlanInstance();
        // Each getColumnIndexOrThrow throws IllegalArgumentException if the query did not select
        // that column.
        planInstance.localId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        planInstance.planInstanceId = nullableLong(cursor, "plan_inst_id");
        planInstance.localPlanDefinitionId = nullableLong(cursor, "local_plan_definition_id");
        planInstance.remotePlanDefinitionId = nullableLong(cursor, "remote_plan_definition_id");
        planInstance.userId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
        planInstance.startDate = Timestamp.Companion.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("start_date")));
        planInstance.endDate = Timestamp.Companion.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("end_date")));
        // Only 1 reads as true; any other stored value reads as false.
        planInstance.deleted = cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1;
        planInstance.dirty = cursor.getInt(cursor.getColumnIndexOrThrow("dirty")) == 1;
        return planInstance;
    }

    private static Long nullableLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // isNull is checked first, so a NULL column maps to null and not to a 0 id.
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
