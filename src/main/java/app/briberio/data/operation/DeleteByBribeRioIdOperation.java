package app.briberio.data.operation;

import app.android.activity.core.model.briberio.BribeRio;
import app.android.common.structure.data.database.operation.ListWriteOperation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes each instance by its remote plan_inst_id, so it can remove rows whose local id is
 * unknown.
 */
public final class DeleteByBribeRioIdOperation extends ListWriteOperation<BribeRio> {
    public DeleteByBribeRioIdOperation(List<BribeRio> list) {
        super(list);
    }

    @Override
    public int executeItem(BribeRio bribeRio) {
        Long bribeRioId = bribeRio.bribeRioId;
        if (bribeRioId != null) {
            long longValue = bribeRioId;
            return this.database.delete("plan_instance", getSelection("plan_inst_id", longValue), getArgs(longValue));
        }
        // An instance without a plan instance id throws a NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }
}
