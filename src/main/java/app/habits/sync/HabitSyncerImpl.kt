/*
 * sync runs two phases inside one try. First, each dirty habit of the user is sent through request
 * and saved back clean with the id from the reply. Then the full list is read, and every habit in
 * it is saved. Each Rx call is awaited with toBlocking, so the thread running sync waits for each
 * request in turn. toJson and fromJson convert both ways, turning Timestamp millis into seconds
 * and back.
 */
package app.habits.sync

import app.barcode.result.ResultDataSource
import app.habits.model.Habit
import app.measure.Timestamp
import app.plan.sync.Logger
import app.upload.UploadRequest
import org.json.JSONObject
import platform.app.common.BaseApplication
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitStore
import velrato.android.virtuagym.Virtuagym

/**
 * The habits syncer: sends the user's changed habits to the API ("habits"; a new one is created and
 * keeps the server's id, a known one is updated) and marks them synced, then stores the server's
 * habits. Fields are named as the habit table names them, times in seconds. A failure is logged;
 * the habits stay dirty for the next sync.
 */
class HabitSyncerImpl : HabitSyncer<Habit> {
    private val habitStore = HabitStore(Virtuagym.database)
    private val dataSource = ResultDataSource(BaseApplication.instance)

    override suspend fun sync() {
        try {
            val userId = BaseApplication.AppContext.getUserId().toLong()
            // Habits go out one at a time. A failure jumps to the catch, so later habits are not
            // sent and the download does not run, while those already sent stay saved as clean.
            for (habit in habitStore.loadAll(userId).toBlocking().value().filter { it.dirty }) {
                // Example: a habit with remoteId 42 goes to habits/42, and one without a remoteId
                // goes to habits.
                val sent = dataSource.fetch(request(if (habit.remoteId == null) "habits" else "habits/${habit.remoteId}", habit)).toBlocking().value()
                // The reply's result.id is stored even after an update. A reply without it throws,
                // and this habit stays dirty.
                habit.remoteId = JSONObject(sent.body).getJSONObject("result").getString("id")
                habit.dirty = false
                habitStore.save(habit).toBlocking().value()
            }
            // The read uses the habits path with no habit, so there is no body and getMethod keeps
            // UploadRequest's own method.
            val habits = JSONObject(dataSource.fetch(request("habits", null)).toBlocking().value().body).getJSONArray("result")
            for (i in 0 until habits.length()) {
                habitStore.save(fromJson(habits.getJSONObject(i), userId)).toBlocking().value()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /** A read of the path, or with a habit a create (POST) or an update (PUT) of it. */
    private fun request(path: String, habit: Habit?) = object : UploadRequest() {
        override fun buildUrl(): String = path

        override fun body(): JSONObject? = habit?.let { toJson(it) }

        // POST is used only for a habit not yet on the server; the read and an update keep the
        // base class's method.
        override fun getMethod(): String = if (habit != null && habit.remoteId == null) "POST" else super.getMethod()
    }

    /**
     * Times go out as whole seconds: 12,345 ms is sent as 12, and the remainder is dropped.
     */
    private fun toJson(habit: Habit) = JSONObject()
            .put("type", habit.typeTechnicalValue)
            .put("enabled", habit.enabled)
            .put("daily_goal", habit.dailyGoal.toDouble())
            .put("preferred_days", habit.preferredDaysText)
            .put("last_day_completed", habit.timestampLatestDayCompleted.getMillis() / 1000L)
            .put("last_week_completed", habit.timestampLatestWeekCompleted.getMillis() / 1000L)
            .put("created", habit.created.getMillis() / 1000L)
            .put("modified", habit.modified.getMillis() / 1000L)

    /**
     * The keys read are the ones toJson writes. A missing id, type, enabled or daily_goal throws
     * and ends the sync in the catch. Missing times read as 0 seconds. Every downloaded habit is
     * clean and belongs to the current user.
     */
    private fun fromJson(item: JSONObject, userId: Long) = Habit(
            remoteId = item.getString("id"),
            userId = userId,
            typeTechnicalValue = item.getString("type"),
            enabled = item.getBoolean("enabled"),
            dailyGoal = item.getDouble("daily_goal").toFloat(),
            preferredDays = HabitDataMapper().toDays(item.optString("preferred_days")),
            timestampLatestDayCompleted = Timestamp.ofMillis(item.optLong("last_day_completed") * 1000L),
            timestampLatestWeekCompleted = Timestamp.ofMillis(item.optLong("last_week_completed") * 1000L),
            created = Timestamp.ofMillis(item.optLong("created") * 1000L),
            modified = Timestamp.ofMillis(item.optLong("modified") * 1000L),
            dirty = false)
}
