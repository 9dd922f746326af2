/*
 * Reads clubs from the club table as ClubData inside a Single.fromCallable, so the query runs only
 * when the Single is subscribed. getClub selects logo, name and hours for one id and parses hours
 * into OpeningPeriod objects. findPrimaryClub passes the stored primary club id, which is 0 when
 * none is stored.
 */
package i.a.d.d.b.h.club

import android.database.sqlite.SQLiteDatabase
import app.common.core.club.hours.OpeningPeriod
import app.feature.club.ClubData
import org.json.JSONArray
import platform.app.common.BaseApplication
import rx.Single

/**
 * The clubs in the club table. Opening hours are kept in its hours column as the server sends
 * them: a JSON array of {"day", "start", "end"}.
 */
class ClubRepository(private val database: SQLiteDatabase) {

    /** The club with the id, or null when the table has no row for it. */
    fun getClub(clubId: Long): Single<ClubData?> = Single.fromCallable {
        // Cursor columns 0, 1 and 2 follow the SELECT order. use closes the cursor even if parsing
        // throws.
        database.rawQuery("SELECT logo, name, hours FROM " + ClubSchema.clubTable + " WHERE id = ?",
                arrayOf(clubId.toString())).use { cursor ->
            if (!cursor.moveToFirst()) {
                null
            } else {
                ClubData().apply {
                    icon = cursor.getString(0)
                    name = cursor.getString(1)
                    openingPeriods = periods(cursor.getString(2))
                }
            }
        }
    }

    /** The user's primary club (primary_club.club_id), or null when it is not stored. */
    fun findPrimaryClub(): Single<ClubData?> = getClub(BaseApplication.prefs.getPrimaryClubId())

    private fun periods(hours: String?): List<OpeningPeriod> {
        if (hours.isNullOrEmpty()) return emptyList()
        // Malformed JSON, or a period that lacks day, start or end, throws JSONException, which
        // fails the Single. For example, one entry with day 1, start 08:00 and end 17:00 yields
        // one period.
        val array = JSONArray(hours)
        return (0 until array.length()).map {
            val period = array.getJSONObject(it)
            OpeningPeriod(period.getInt("day"), period.getString("start"), period.getString("end"))
        }
    }
}
