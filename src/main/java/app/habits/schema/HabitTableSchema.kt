/*
 * Creates the habit table through DbHelper's builder. It opens with begin(), adds columns with
 * their types and constraints in groups separated by nextGroup(), and finishes with commit().
 * Upgrade does nothing for every version.
 */
package app.habits.schema

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.DbHelper.ColumnType.INTEGER
import app.database.DbHelper.ColumnType.REAL
import app.database.DbHelper.ColumnType.TEXT
import app.database.DbHelper.Constraint.NOTNULL
import app.database.DbHelper.Constraint.UNIQUE
import app.database.Migration

class HabitTableSchema : Migration {
    override fun create(db: SQLiteDatabase) {
        // Only remote_id is UNIQUE, and daily_goal and preferred_days pass no constraint. Every
        // other column is NOTNULL, so inserts must supply them.
        DbHelper.createTable(db, "habit").let { table ->
            table.begin()
                    .column("remote_id", TEXT, UNIQUE)
                    .nextGroup()
                    .column("user_id", INTEGER, NOTNULL)
                    .nextGroup()
                    .column("type", TEXT, NOTNULL)
                    .column("enabled", INTEGER, NOTNULL)
                    .column("daily_goal", REAL)
                    .column("preferred_days", TEXT)
                    .column("last_day_completed", INTEGER, NOTNULL)
                    .column("last_week_completed", INTEGER, NOTNULL)
                    .column("dirty", INTEGER, NOTNULL)
                    .column("created", INTEGER, NOTNULL)
                    .nextGroup()
                    .column("modified", INTEGER, NOTNULL)
                    .commit()
        }
    }

    override fun upgrade(db: SQLiteDatabase, upgradeToVersion: Int) = Unit
}
