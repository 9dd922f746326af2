package app.briberio.data.operation;

import app.android.activity.core.model.briberio.BribeRio;
import app.android.common.structure.data.database.operation.ListWriteOperation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes each instance by its local _id; the result per item is the number of rows deleted.
 */
public final class DeleteByLocalIdOperation extends ListWriteOperation<BribeRio> {
    public DeleteByLocalIdOperation(List<BribeRio> list) {
        super(list);
    }

    @Override
    public int executeItem(BribeRio bribeRio) {
        Long localId = bribeRio.localId;
        if (localId != null) {
            long longValue = localId;
            return this.database.delete("plan_instance", getSelection("_id", longValue), getArgs(longValue));
        }
        // An instance without a local id throws a NullPointerException here.
        Intrinsics.throwNpe();
        throw null;
    }
}
