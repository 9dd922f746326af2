/*
 * Deletes all member_permission rows through the inherited database; the null where clause leaves
 * no row unmatched.
 */
package app.database.permission.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table member_permission; emits the number of rows deleted.
 */
public class DeleteAllMemberPermissions extends WriteOperation {
    @Override
    public int execute() {
        return database.delete("member_permission", null, null);
    }
}
