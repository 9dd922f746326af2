/*
 * Deletes local plan_instance rows matched by their remote id, handling one list item per
 * executeItem call and returning the count from database.delete.
 */
package app.planinstance.data.operation;

import app.android.activity.core.model.planinstance.PlanInstance;
import app.android.common.structure.data.database.operation.ListWriteOperation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes each instance by its remote plan_inst_id, so it can remove rows whose local id is
 * unknown.
 */
public final class DeleteByPlanInstanceIdOperation extends ListWriteOperation<PlanInstance> {
    public DeleteByPlanInstanceIdOperation(List<PlanInstance> list) {
        super(list);
    }

    @Override
    public int executeItem(PlanInstance planInstance) {
        Long planInstanceId = planInstance.planInstanceId;
        if (planInstanceId != null) {
            long longValue = planInstanceId;
            // delete returns how many rows matched, so two rows sharing the id are both removed
            // and the result is 2; no match returns 0.
            return this.database.delete("plan_instance", getSelection("plan_inst_id", longValue), getArgs(longValue));
        }
        // An instance without a plan instance id throws a NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }
}
