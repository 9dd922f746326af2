/*
 * A Migration that defines only onCreate; the companion constants name the table and its columns
 * for readers such as CoachClientRepository.
 */
package data.coachclient.db

import android.database.sqlite.SQLiteDatabase
import app.database.Migration

/**
 * The coach's clients, one row per client and club.
 */
class CoachClientTable : Migration {

    override fun onCreate(database: SQLiteDatabase) {
        // IF NOT EXISTS lets this run on a database that already has the table. UNIQUE(user_id,
        // club_id) rejects a second row for the same user and club.
        database.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME ($USER_ID INTEGER NOT NULL, $MEMBER_ID INTEGER, " +
                "$CLUB_ID INTEGER NOT NULL, $FIRST_NAME TEXT, $LAST_NAME TEXT, UNIQUE($USER_ID, $CLUB_ID))")
    }

    companion object {
        const val TABLE_NAME = "coach_client"
        const val USER_ID = "user_id"
        const val MEMBER_ID = "member_id"
        const val CLUB_ID = "club_id"
        const val FIRST_NAME = "firstname"
        const val LAST_NAME = "lastname"
    }
}
