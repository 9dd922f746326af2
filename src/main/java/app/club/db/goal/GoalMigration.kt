/*
 * Creates the club_goal table, keyed by goal_id and club_id together, which holds each goal's
 * enabled flag, name, technical value and display order. The names are compile-time constants in
 * the companion, and onUpgrade does nothing.
 */
package app.club.db.goal

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.Migration

class GoalMigration : Migration {
    companion object {
        const val tableName = "club_goal"

        const val goalIdColumn = "goal_id"
        const val clubIdColumn = "club_id"
        const val enabledColumn = "enabled"
        const val nameColumn = "name"
        const val technicalValueColumn = "technical_value"
        const val displayOrderColumn = "ord"
    }

    override fun onCreate(db: SQLiteDatabase) {
        with(DbHelper.createTable(db, tableName)) {
            openPrimaryKey()
            // The NOTNULL constraint is stored in columnConstraints under the column's name before
            // addNullableColumn is called for that column. The same pattern is repeated for
            // enabled and ord.
            columnConstraints[goalIdColumn] = arrayOf(DbHelper.ColumnConstraint.NOTNULL)
            addNullableColumn(goalIdColumn, DbHelper.ColumnType.INTEGER)

            addNullableColumn(clubIdColumn, DbHelper.ColumnType.INTEGER)
            closePrimaryKey()

            columnConstraints[enabledColumn] = arrayOf(DbHelper.ColumnConstraint.NOTNULL)
            addNullableColumn(enabledColumn, DbHelper.ColumnType.INTEGER)

            // name and technical_value get no columnConstraints entry, unlike the goal id, enabled
            // flag and display order.
            addNullableColumn(GoalMigration.nameColumn, DbHelper.ColumnType.TEXT)

            addNullableColumn(technicalValueColumn, DbHelper.ColumnType.TEXT)

            columnConstraints[displayOrderColumn] = arrayOf(DbHelper.ColumnConstraint.NOTNULL)
            addNullableColumn(displayOrderColumn, DbHelper.ColumnType.INTEGER)

            create()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
    }
}
