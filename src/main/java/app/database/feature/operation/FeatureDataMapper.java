/*
 * Takes the table name from ClubFeatureMigration.tableName, so the delete follows the name that
 * migration declares; the null where clause matches every row.
 */
package app.database.feature.operation;

import app.android.common.structure.data.database.operation.WriteOperation;
import app.club.db.feature.ClubFeatureMigration;

/**
 * Empties table club_feature; emits the number of rows deleted.
 */
public class FeatureDataMapper extends WriteOperation {
    @Override
    public int execute() {
        return database.delete(ClubFeatureMigration.tableName, null, null);
    }
}
