/*
 * Creates the plan_instance table through DbHelper's table builder and names its columns in the
 * companion constants. create calls beginTable, adds the columns in three groups split by
 * closeColumnGroup, and then calls build; upgrade changes nothing.
 */
package app.db.plan

import android.database.sqlite.SQLiteDatabase
import app.database.Migration
import app.database.DbHelper
import app.database.DbHelper.ColumnConstraint
import app.database.DbHelper.ColumnType

class PlanInstanceMigration : Migration{
    companion object  {
        const val tableName = "plan_instance"
        const val PLAN_INSTANCE_ID = "plan_inst_id"
        const val LOCAL_PLAN_DEFINITION_ID = "local_plan_definition_id"
        const val REMOTE_PLAN_DEFINITION_ID = "remote_plan_definition_id"
        const val USER_ID = "user_id"
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
        /**
         * PlanInstanceWriter writes the literal column names "deleted" and "dirty", so these
         * values must stay equal to those strings.
         */
        const val DELETED = "deleted"
        const val DIRTY = "dirty"
    }

    /**
     * Rows start without a definition id column; local and remote definition ids and the user id
     * are separate nullable columns, while dates and the deleted and dirty flags must always be
     * set.
     */
    override fun create(db: SQLiteDatabase) {
        val table = DbHelper.createTable(db,tableName)
        table.beginTable()
        // The instance id is only UNIQUE, not a primary key, so inserting a row with an existing
        // id fails instead of replacing it.
        table.addColumn(PLAN_INSTANCE_ID,ColumnType.INTEGER,ColumnConstraint.UNIQUE)
        table.closeColumnGroup()
        table.addColumn(LOCAL_PLAN_DEFINITION_ID, ColumnType.INTEGER)
        table.addColumn(REMOTE_PLAN_DEFINITION_ID, ColumnType.INTEGER)
        table.addColumn(USER_ID, ColumnType.INTEGER)
        table.closeColumnGroup()
        // The dates and both flags are NOTNULL, so an insert that leaves any of them out fails.
        table.addColumn(START_DATE, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
        table.addColumn(END_DATE, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
        table.addColumn(DELETED, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
        table.addColumn(DIRTY, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
        table.build()
    }

    /**
     * Nothing is altered on upgrade, so any new column needs its own step here or in create only.
     */
    override fun upgrade(db: SQLiteDatabase, oldVersion: Int) {

    }
}
