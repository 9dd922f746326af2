/*
 * A write operation on the database its base class provides.
 */
package app.core.lib.domain.model.banner.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table banner; emits the number of rows deleted.
 */
public class DeleteAllBanners extends WriteOperation {
    @Override
    public int execute() {
        // Null where-clause and arguments match every row, so the count equals the rows the table
        // held.
        return database.delete("banner", null, null);
    }
}
