/*
 * Declares the SQLite schema of the achievement definition table as a Migration: create builds the
 * table column by column through the DbHelper builder and commits it. The companion holds the
 * table and column names for other code to reuse. Upgrade leaves the table unchanged for every
 * target version.
 */
package app.achievements.definition

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.DbHelper.ColumnType.INTEGER
import app.database.DbHelper.ColumnType.TEXT
import app.database.DbHelper.Constraint.NOTNULL
import app.database.DbHelper.Constraint.UNIQUE
import app.database.Migration

class AchievementDefinitionTable : Migration {
    override fun create(db: SQLiteDatabase) {
        // Only type and hint are declared without a constraint. Commit runs only after every
        // column has been declared on the builder.
        DbHelper.createTable(db, TABLE_NAME).let {
            it.constrainedColumn(ACH_ID, INTEGER, UNIQUE)
            it.constrainedColumn(NAME, TEXT, NOTNULL)
            it.constrainedColumn(URL_ID, TEXT, NOTNULL)
            it.constrainedColumn(THUMB, TEXT, NOTNULL)
            it.constrainedColumn(HIDDEN, INTEGER, NOTNULL)
            it.constrainedColumn(POINTS, INTEGER, NOTNULL)
            it.column(TYPE, TEXT)
            it.constrainedColumn(ACHIEVED_MESSAGE, TEXT, NOTNULL)
            it.column(HINT, TEXT)
        }.commit()
    }

    override fun upgrade(db: SQLiteDatabase, upgradeToVersion: Int) {
    }

    companion object {
        /**
         * JvmField exposes each name to Java as a plain static field instead of a getter.
         */
        @JvmField
        var TABLE_NAME = "achievement_definition"
        @JvmField
        var ACH_ID = "ach_id"
        @JvmField
        var URL_ID = "url_id"
        @JvmField
        var NAME = "name"
        @JvmField
        var THUMB = "thumb"
        @JvmField
        var HIDDEN = "hidden"
        @JvmField
        var POINTS = "points"
        @JvmField
        var ACHIEVED_MESSAGE = "achieved_message"
        @JvmField
        var TYPE = "type"
        @JvmField
        var HINT = "hint"
    }
}
