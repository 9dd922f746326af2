/*
 * SQL operation that deletes every row of ClubMemberMigration's table. It returns the number of
 * rows removed, which is what SQLiteDatabase.delete gives for a null where clause.
 */
package app.cache.clean.sql;

import android.database.sqlite.SQLiteDatabase;

import app.club.db.member.ClubMemberMigration;
import app.db.operation.SqlOperation;

public final class DeleteAllSqlTask extends SqlOperation {
    @Override
    public int execute() {
        SQLiteDatabase db = this.database;
        if (ClubMemberMigration.Companion == null) {
            throw null;
        }
        return db.delete(ClubMemberMigration.tableName, null, null);
    }
}
