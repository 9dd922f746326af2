/*
 * Deletes each given definition's actdefid rows one statement at a time and adds up the counts
 * that SQLiteDatabase.delete returns.
 */
package app.db.activitydef.operation;

import app.activitydefinition.ActivityDefinition;
import app.android.common.structure.data.database.operation.WriteOperation;
import app.db.activitydef.ActivityDefTable;

import java.util.List;

/**
 * Deletes the given definitions from table activitydef by their id; emits the number of rows deleted.
 */
public class DeleteActivityDefinitions extends WriteOperation {
    public final List<ActivityDefinition> definitions;

    public DeleteActivityDefinitions(List<ActivityDefinition> definitions) {
        this.definitions = definitions;
    }

    @Override
    public int execute() {
        int rows = 0;
        for (ActivityDefinition definition : definitions) {
            rows += database.delete(ActivityDefTable.tableName, ActivityDefTable.actDefIdColumn + " = ?",
                    new String[]{String.valueOf(definition.getRemoteId())});
        }
        // Three definitions of which one is not stored give 2; an empty list gives 0, and a
        // repeated definition adds 0 the second time.
        return rows;
    }
}
