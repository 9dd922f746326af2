/*
 * Defines the food_plan SQLite table and its one upgrade step as an app.database.Migration.
 * onCreate passes the table name and each column, with its type and any NOT NULL constraint, to
 * the DbHelper builder chain and finishes it with build(). onUpgrade changes an existing table in
 * place, but only for a matching old version. Both methods take their names from the companion
 * constants, so renaming a column there changes the create SQL and the ALTER statement together.
 */
package app.db.foodplan

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper

class FoodPlanTable :
    app.database.Migration {

    /**
     * These are the table and column names as plain strings. The create and upgrade code here both
     * read them, so one spelling serves a fresh table and an upgraded one.
     */
    companion object {
        val TABLE_NAME = "food_plan"
        val COLUMN_ID_PK = "_id"
        val COLUMN_ID = "id"
        val COLUMN_USER_ID = "user_id"
        val COLUMN_DIET_ID = "diet_id"
        val COLUMN_PREF_WEIGHT = "pref_weight"
        val COLUMN_CALORIES = "calories"
        val COLUMN_PROTEIN = "protein"
        val COLUMN_FATS = "fats"
        val COLUMN_CARBS = "carbs"
        val COLUMN_DAILY_NEED = "daily_need"
        val COLUMN_START_DATE = "start_date"
        val COLUMN_END_DATE = "end_date"
        val COLUMN_WORKHOURS = "workhours"
        val COLUMN_WORKDAYS = "workdays"
        val COLUMN_SLEEPTIME = "sleeptime"
        val COLUMN_ACTIVE_TYPE = "active_type"
        val COLUMN_WORK_TYPE = "work_type"
        val COLUMN_DIRTY = "dirty"
        val COLUMN_TIMESTAMP_CREATED = "timestamp_created"
        val COLUMN_TIMESTAMP_EDIT = "timestamp_edit"
    }

    /**
     * Columns go into the builder in the order listed. id and user_id are added first and have no
     * constraints, ahead of the endColumnGroup call. After that, daily_need is the only column
     * left nullable, and every other column is NOT NULL. diet_id is the only TEXT column; the
     * dates, timestamps and dirty flag are all stored as INTEGER.
     */
    override fun onCreate(db: SQLiteDatabase) {
        DbHelper.createTable(db, TABLE_NAME).beginColumns()
            .addColumn(COLUMN_ID, DbHelper.ColumnType.INTEGER)
            .addColumn(COLUMN_USER_ID, DbHelper.ColumnType.INTEGER)
            .endColumnGroup()
            .addColumnWithConstraints(
                COLUMN_DIET_ID,
                DbHelper.ColumnType.TEXT,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_PREF_WEIGHT,
                DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_CALORIES,
                DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_PROTEIN,
                DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_FATS,
                DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_CARBS,
                DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumn(COLUMN_DAILY_NEED, DbHelper.ColumnType.INTEGER)
            .addColumnWithConstraints(
                COLUMN_START_DATE, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_END_DATE, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_WORKHOURS, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_WORKDAYS, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_SLEEPTIME, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_ACTIVE_TYPE, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_WORK_TYPE, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_DIRTY, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_TIMESTAMP_CREATED, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_TIMESTAMP_EDIT, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            )
            .build()
    }

    /**
     * Work happens only when oldVersion is exactly 2; any other value leaves the table unchanged.
     * For example, a database stored at version 2 gains user_id here, while one passed in as 1 or
     * 3 gets nothing from this method.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int) {
        if (oldVersion==2) {
            // In SQLite, ALTER TABLE ADD COLUMN gives rows that already exist a NULL user_id.
            // onCreate also declares user_id without NOT NULL, so a freshly created table and an
            // upgraded one accept the same rows.
            DbHelper.executeSql(db, "alter table $TABLE_NAME add column $COLUMN_USER_ID INTEGER")
            // ensureColumn runs after the ALTER and is given the same table and column names as
            // that statement.
            DbHelper.ensureColumn(db, TABLE_NAME, COLUMN_USER_ID)
        }
    }

}
