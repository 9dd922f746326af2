/*
 * A write operation on the database its base class provides.
 */
package app.core.lib.domain.model.clubappsettings.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table custom_home_screen_settings; emits the number of rows deleted.
 */
public class DeleteAllClubAppSettings extends WriteOperation {
    @Override
    public int execute() {
        // Null where-clause and arguments match every row, so the returned count equals the number
        // of rows the table held.
        return database.delete("custom_home_screen_settings", null, null);
    }
}
