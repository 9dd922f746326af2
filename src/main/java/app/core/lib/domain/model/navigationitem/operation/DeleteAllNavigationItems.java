/*
 * A write operation on the database its base class provides.
 */
package app.core.lib.domain.model.navigationitem.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table navigation_item; emits the number of rows deleted.
 */
public class DeleteAllNavigationItems extends WriteOperation {
    @Override
    public int execute() {
        // Null where-clause and arguments match every row, so the returned count equals the rows
        // the table held.
        return database.delete("navigation_item", null, null);
    }
}
