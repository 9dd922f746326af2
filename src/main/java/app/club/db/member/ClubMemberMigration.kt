/*
 * Defines the club_member table, which links a user to a club through a member id, with an
 * optional super club id, external member id and club member id. onCreate makes the current
 * layout, and onUpgrade adds columns to existing tables at versions 11 and 17 so they match what
 * onCreate creates.
 */
package app.club.db.member

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.Migration

class ClubMemberMigration : Migration {
    companion object {
        @JvmField var tableName = "club_member"
        @JvmField var userIdColumn = "user_id"
        @JvmField var clubIdColumn = "club_id"

        @JvmField var superClubIdColumn = "super_club_id"
        @JvmField var memberIdColumn = "member_id"
        @JvmField var externalMemberIdColumn = "external_member_id"
        @JvmField var clubMemberIdColumn = "club_member_id"
    }

    override fun onCreate(db: SQLiteDatabase) {
        with (DbHelper.createTable(db, tableName)) {
            // The primary key spans user_id, member_id and club_id. member_id is also UNIQUE by
            // itself, so the same member id cannot appear in two rows, even for different users or
            // clubs.
            openPrimaryKey()
            addColumn(userIdColumn, DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL)
            addColumn(memberIdColumn, DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL, DbHelper.ColumnConstraint.UNIQUE)
            addColumn(clubIdColumn, DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL)
            closePrimaryKey()
            addNullableColumn(superClubIdColumn, DbHelper.ColumnType.INTEGER)
            addNullableColumn(externalMemberIdColumn, DbHelper.ColumnType.TEXT)
            addNullableColumn(clubMemberIdColumn, DbHelper.ColumnType.TEXT)
            create()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // Every column added in these steps is nullable, so existing rows get NULL and no default
        // is required.
        if (version == 11) {
            DbHelper.execSql(
                    db,
                    "alter table ${tableName} add column ${externalMemberIdColumn} TEXT",
            )
        }
        if (version == 17) {
            DbHelper.execSql(
                    db,
                    "alter table ${tableName} add column ${superClubIdColumn} INTEGER",
            )
            DbHelper.execSql(
                    db,
                    "alter table ${tableName} add column ${clubMemberIdColumn} TEXT",
            )
        }
    }
}
