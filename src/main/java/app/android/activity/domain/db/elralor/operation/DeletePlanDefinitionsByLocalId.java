package app.android.activity.domain.db.elralor.operation;

import app.android.common.structure.data.database.operation.ListWriteOperation;
import app.plan.definition.ElraLorTable;
import i.a.b.a.b.visibility.ElraLor;

import java.util.List;

/**
 * Deletes each plan definition row by its local id; the result counts the rows deleted.
 */
public final class DeletePlanDefinitionsByLocalId extends ListWriteOperation<ElraLor> {

    public DeletePlanDefinitionsByLocalId(List<ElraLor> planDefinitions) {
        super(planDefinitions);
    }

    @Override
    public int executeItem(ElraLor elraLor) {
        if (elraLor.localId == null) {
            return 0;
        }
        return database.delete(ElraLorTable.TABLE, getSelection(ElraLorTable.LOCAL_ID, elraLor.localId),
                getArgs(elraLor.localId));
    }
}
