/*
 * findByQuery runs the SQL through StatementCursorQuery and passes the resulting cursor to d with
 * a lambda that reads it inside use. read turns each row into one CoachClient.
 */
package data.coachclient.db

import android.database.Cursor
import app.coach.client.model.CoachClient
import app.data.query.StatementCursorQuery
import app.database.query.QueryBuilder
import z2.j

/**
 * Reads the coach's clients from the coach_client table.
 */
class CoachClientRepository {

    /**
     * The cast assumes observe() yields a Cursor; use closes that cursor once read returns or
     * throws.
     */
    fun findByQuery(query: QueryBuilder.SqlQuery): j<List<CoachClient>> =
            (StatementCursorQuery(query).observe() as j<Cursor>).d { cursor -> cursor.use { read(it) } }

    private fun read(cursor: Cursor): List<CoachClient> {
        val clients = ArrayList<CoachClient>()
        while (cursor.moveToNext()) {
            // Column indexes are looked up by name on every row; a null first or last name becomes
            // an empty string.
            clients.add(CoachClient(
                    cursor.getLong(cursor.getColumnIndexOrThrow(CoachClientTable.USER_ID)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(CoachClientTable.MEMBER_ID)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(CoachClientTable.CLUB_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(CoachClientTable.FIRST_NAME)) ?: "",
                    cursor.getString(cursor.getColumnIndexOrThrow(CoachClientTable.LAST_NAME)) ?: ""))
        }
        return clients
    }
}
