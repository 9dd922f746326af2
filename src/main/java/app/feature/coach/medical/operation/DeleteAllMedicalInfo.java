/*
 * The null where clause and null arguments make the delete match every medical info row, and
 * execute returns that count.
 */
package app.feature.coach.medical.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table medical_info; emits the number of rows deleted.
 */
public class DeleteAllMedicalInfo extends WriteOperation {
    public static final String TABLE = "medical_info";

    @Override
    public int execute() {
        return database.delete(TABLE, null, null);
    }
}
