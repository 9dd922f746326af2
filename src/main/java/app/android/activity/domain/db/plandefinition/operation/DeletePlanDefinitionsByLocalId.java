/*
 * A list write that removes plan definitions from their table by local id.
 */
package app.android.activity.domain.db.plandefinition.operation;

import app.android.common.structure.data.database.operation.ListWriteOperation;
import app.plan.definition.PlanDefinitionTable;
import i.a.b.a.b.visibility.PlanDefinition;

import java.util.List;

/**
 * Deletes each plan definition row by its local id; the result counts the rows deleted.
 */
public final class DeletePlanDefinitionsByLocalId extends ListWriteOperation<PlanDefinition> {

    public DeletePlanDefinitionsByLocalId(List<PlanDefinition> planDefinitions) {
        super(planDefinitions);
    }

    @Override
    public int executeItem(PlanDefinition planDefinition) {
        // A definition that was never stored has no local id, so it counts 0 and the database is
        // not touched.
        if (planDefinition.localId == null) {
            return 0;
        }
        // Returns the number of rows the delete removed, which is 0 if none matched.
        return database.delete(PlanDefinitionTable.TABLE, getSelection(PlanDefinitionTable.LOCAL_ID, planDefinition.localId),
                getArgs(planDefinition.localId));
    }
}
