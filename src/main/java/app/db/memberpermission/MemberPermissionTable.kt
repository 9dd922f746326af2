/*
 * Creates the member_permission table through the DbHelper builder, with NOT NULL integer
 * member_id and club_id followed by a NOT NULL TEXT technical_name. The names are written as
 * literals rather than companion constants.
 */
package app.db.memberpermission

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper

class MemberPermissionTable :
    app.database.Migration {

    companion object {
    }

    override fun onCreate(
        paramSQLiteDatabase: SQLiteDatabase?
    ) {
        DbHelper.createTable(paramSQLiteDatabase, "member_permission")
            .beginColumns()
            .addColumnWithConstraints(
                "member_id", DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                "club_id", DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .endColumnGroup()
            .addColumnWithConstraints(
                "technical_name",
                DbHelper.ColumnType.TEXT,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .build()
    }

    /**
     * No step runs for any oldVersion. A column added to onCreate later would only reach existing
     * databases through a branch added here.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int) { }
}
