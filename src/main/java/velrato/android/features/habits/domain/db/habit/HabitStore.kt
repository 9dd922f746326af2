/*
 * Reads and writes habit rows on the IO scheduler; each call returns a Single whose SQL runs when
 * it is subscribed. save picks rows by user and type rather than by _id, so a habit's localId
 * plays no part in choosing the row.
 */
package velrato.android.features.habits.domain.db.habit

import android.database.sqlite.SQLiteOpenHelper
import app.habits.model.Habit
import rx.Single
import rx.schedulers.Schedulers

/**
 * Reads and writes table habit. A user has at most one row per habit type: saving a habit of a
 * type the user already has updates that row.
 */
class HabitStore(private val database: SQLiteOpenHelper) {

    private val mapper = HabitDataMapper()

    /** The user's habits, enabled or not, in the order they were stored. */
    fun loadAll(userId: Long): Single<List<Habit>> = Single.fromCallable {
        database.readableDatabase.query(TABLE, null, "user_id = ?", arrayOf(userId.toString()),
                null, null, "_id").use { cursor ->
            val habits = mutableListOf<Habit>()
            while (cursor.moveToNext()) {
                habits.add(mapper.fromCursor(cursor))
            }
            habits as List<Habit>
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Filters in memory after loading all of the user's rows.
     */
    fun loadEnabled(userId: Long): Single<List<Habit>> = loadAll(userId).map { habits -> habits.filter { it.enabled } }

    /** Stores the habit and hands back the stored row. */
    fun save(habit: Habit): Single<Habit> = Single.fromCallable {
        val db = database.writableDatabase
        val values = mapper.toValues(habit)
        val where = "user_id = ? and type = ?"
        val args = arrayOf(habit.userId.toString(), habit.typeTechnicalValue)
        // The update runs first. Zero changed rows means the user has no habit of this type yet,
        // so the habit is inserted. insertOrThrow turns a failed insert into an error of the
        // Single.
        if (db.update(TABLE, values, where, args) == 0) {
            db.insertOrThrow(TABLE, null, values)
        }
        // Reading the row back by the same key returns it with its _id, which a fresh insert has
        // only now.
        db.query(TABLE, null, where, args, null, null, null).use { cursor ->
            cursor.moveToFirst()
            mapper.fromCursor(cursor)
        }
    }.subscribeOn(Schedulers.io())

    companion object {
        const val TABLE = "habit"
    }
}
