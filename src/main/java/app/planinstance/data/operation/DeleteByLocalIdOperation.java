/*
 * Deletes `plan_instance` rows whose `_id` equals a `PlanInstance`'s `localId`. The list goes to
 * the `ListWriteOperation` base. `executeItem` handles one item and returns the count reported by
 * its single-row delete.
 */
package app.planinstance.data.operation;

import app.android.activity.core.model.planinstance.PlanInstance;
import app.android.common.structure.data.database.operation.ListWriteOperation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteByLocalIdOperation extends ListWriteOperation<PlanInstance> {
    public DeleteByLocalIdOperation(List<PlanInstance> list) {
        super(list);
    }

    @Override
    public int executeItem(PlanInstance planInstance) {
        Long localId = planInstance.localId;
        if (localId != null) {
            long longValue = localId;
            return this.database.delete("plan_instance", getSelection("_id", longValue), getArgs(longValue));
        }
        // An item without a `localId` ends in a `NullPointerException` instead of a zero count.
        Intrinsics.throwNpe();
        throw null;
    }
}
