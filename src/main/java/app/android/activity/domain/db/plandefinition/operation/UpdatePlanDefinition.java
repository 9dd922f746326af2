/*
 * A single write that applies the given values to the plan definition rows matched by a where
 * clause.
 */
package app.android.activity.domain.db.plandefinition.operation;

import android.content.ContentValues;

import app.android.common.structure.data.database.operation.WriteOperation;
import app.plan.definition.PlanDefinitionTable;

/**
 * One UPDATE on the plan definition table; the result is the number of rows changed.
 */
public final class UpdatePlanDefinition extends WriteOperation {
    public final ContentValues values;
    public final String where;
    public final String[] args;

    public UpdatePlanDefinition(ContentValues values, String where, String[] args) {
        this.values = values;
        this.where = where;
        this.args = args;
    }

    @Override
    public int execute() {
        // The ? marks in where are filled from args in order; a null where updates every row.
        return database.update(PlanDefinitionTable.TABLE, values, where, args);
    }
}
