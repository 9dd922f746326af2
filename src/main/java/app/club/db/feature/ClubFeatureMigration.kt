/*
 * Defines the club_feature table, which records per club whether each named feature is enabled.
 * The companion exposes the table and column names so that queries such as FeatureCountQuery build
 * SQL against the same names. onUpgrade is empty, so only onCreate sets the table's layout.
 */
package app.club.db.feature

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.Migration

class ClubFeatureMigration : Migration {

    companion object {
        @JvmField var tableName = "club_feature"
        @JvmField var nameColumn = "name"
        @JvmField var clubIdColumn = "club_id"
        @JvmField var enabledColumn = "enabled"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // A club has one row per feature: club_id and name form the primary key.
        with(DbHelper.createTable(db, tableName)) {
            openPrimaryKey()
            addColumn(clubIdColumn, DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL)
            addColumn(nameColumn, DbHelper.ColumnType.TEXT, DbHelper.ColumnConstraint.NOTNULL)
            closePrimaryKey()
            // enabled is stored as an INTEGER, and FeatureCountQuery counts a feature only where
            // this value is 1.
            addColumn(enabledColumn, DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL)
            create()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
    }
}
