/*
 * Deletes from the table named by GroupsStore.TABLE, and the null where clause and arguments match
 * every row.
 */
package app.feature.group.operation;

import app.android.common.structure.data.database.operation.WriteOperation;
import app.repository.groups.GroupsStore;

/**
 * Empties the groups table; emits the number of rows deleted.
 */
public class DeleteAllGroups extends WriteOperation {
    @Override
    public int execute() {
        return database.delete(GroupsStore.TABLE, null, null);
    }
}
