/*
 * Builds one SQL query per call and returns it as a lazy Single from fromCallable, so the database
 * is read on subscribe, on whichever thread subscribes. findAll and findInProgress differ only in
 * the filter and order they pass to query, and read turns each row into an Achievement.
 */
package app.platform.data.domain.achievement

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.achievements.definition.AchievementDefinitionTable
import app.achievements.instance.AchievementInstanceTable
import app.platform.data.domain.achievement.model.entity.Achievement
import rx.Single

/**
 * Reads the achievements from the definition table with the user's instance of each (not deleted):
 * all visible ones (a hidden one once achieved), newest achieved first, and those in progress.
 */
class AchievementRepository(private val database: SQLiteDatabase) {

    /**
     * Descending order puts achieved rows newest first, then unachieved rows with timestamp 0.
     * SQLite sorts NULL lowest, so definitions with no instance come last. Ties sort by points
     * ascending.
     */
    fun findAll(): Single<List<Achievement>> = query(
            "(d.${AchievementDefinitionTable.HIDDEN} = 0 OR i.${AchievementInstanceTable.TIMESTAMP_ACHIEVED} > 0)",
            "i.${AchievementInstanceTable.TIMESTAMP_ACHIEVED} DESC, d.${AchievementDefinitionTable.POINTS}")

    /**
     * A definition without an instance has NULL progress, which fails this filter, so only real
     * instances are returned.
     */
    fun findInProgress(): Single<List<Achievement>> = query(
            "i.${AchievementInstanceTable.PROGRESS} > 0 AND i.${AchievementInstanceTable.TIMESTAMP_ACHIEVED} = 0",
            "i.${AchievementInstanceTable.PROGRESS} DESC")

    private fun query(where: String, orderBy: String): Single<List<Achievement>> = Single.fromCallable {
        // IFNULL makes rows without an instance read as 0, but the WHERE and ORDER BY clauses
        // still see the raw NULLs.
        val sql = "SELECT d.${AchievementDefinitionTable.ACH_ID}, d.${AchievementDefinitionTable.NAME}, " +
                "d.${AchievementDefinitionTable.THUMB}, d.${AchievementDefinitionTable.POINTS}, " +
                "IFNULL(i.${AchievementInstanceTable.PROGRESS}, 0), IFNULL(i.${AchievementInstanceTable.TIMESTAMP_ACHIEVED}, 0) " +
                "FROM ${AchievementDefinitionTable.TABLE_NAME} d LEFT JOIN ${AchievementInstanceTable.TABLE_NAME} i " +
                "ON i.${AchievementInstanceTable.ACH_ID} = d.${AchievementDefinitionTable.ACH_ID} AND i.${AchievementInstanceTable.DELETED} = 0 " +
                "WHERE $where ORDER BY $orderBy"
        // use closes the cursor even if reading throws. The sequence stops at the first failed
        // moveToNext, and no rows give an empty list.
        database.rawQuery(sql, null).use { cursor -> generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList() }
    }

    /**
     * Column indexes follow the SELECT order, so both must change together.
     */
    private fun read(cursor: Cursor) = Achievement(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
            cursor.getInt(3), cursor.getInt(4), cursor.getLong(5))
}
