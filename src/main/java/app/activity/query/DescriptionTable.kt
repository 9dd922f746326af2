/*
 * A migration that creates the table of definition instruction lines, one row per line.
 */
package app.activity.query

import android.database.sqlite.SQLiteDatabase
import app.database.Migration

/**
 * The instruction lines of the exercise definitions, by definition id.
 */
class DescriptionTable : Migration {
    override fun create(database: SQLiteDatabase) {
        // actdefid is not unique, so one definition can have many rows; _id grows with each
        // insert.
        database.execSQL("create table $TABLE (_id integer primary key autoincrement, $ACTIVITY_ID integer not null, $DESCRIPTION text)")
    }

    companion object {
        const val TABLE = "activity_description"
        const val ACTIVITY_ID = "actdefid"
        const val DESCRIPTION = "description"
    }
}
