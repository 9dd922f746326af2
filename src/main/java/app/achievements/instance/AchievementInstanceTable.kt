/*
 * Declares the SQLite schema of the achievement instance table as a Migration, building and
 * committing its columns through the DbHelper builder in create. The companion holds the names
 * callers use to query it, and upgrade changes nothing for any version.
 */
package app.achievements.instance

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.DbHelper.ColumnType.INTEGER
import app.database.DbHelper.Constraint.NOTNULL
import app.database.DbHelper.Constraint.UNIQUE
import app.database.Migration

class AchievementInstanceTable : Migration {
    override fun create(db: SQLiteDatabase) {
        DbHelper.createTable(db, TABLE_NAME).let {
            it.constrainedColumn(ACH_ID, INTEGER, UNIQUE)
            it.constrainedColumn(DELETED, INTEGER, NOTNULL)
            it.constrainedColumn(TIMESTAMP_ACHIEVED, INTEGER, NOTNULL)
            it.constrainedColumn(PROGRESS, INTEGER, NOTNULL)
            // Viewed is the only column here declared without a constraint.
            it.column(VIEWED, INTEGER)
        }.commit()
    }

    override fun upgrade(db: SQLiteDatabase, upgradeToVersion: Int) {
    }

    companion object {
        @JvmField
        var TABLE_NAME = "achievement_instance"
        @JvmField
        var ACH_ID = "ach_id"
        @JvmField
        var DELETED = "deleted"
        @JvmField
        var TIMESTAMP_ACHIEVED = "timestamp_achieved"
        @JvmField
        var PROGRESS = "progress"
        @JvmField
        var VIEWED = "viewed"
    }
}
