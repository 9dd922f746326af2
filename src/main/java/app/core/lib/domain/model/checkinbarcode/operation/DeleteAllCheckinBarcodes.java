/*
 * A write operation on the database its base class provides.
 */
package app.core.lib.domain.model.checkinbarcode.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table check_in_barcode; emits the number of rows deleted.
 */
public class DeleteAllCheckinBarcodes extends WriteOperation {
    @Override
    public int execute() {
        // Null where-clause and arguments match every row, so the returned count equals the rows
        // the table held.
        return database.delete("check_in_barcode", null, null);
    }
}
