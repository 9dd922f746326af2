package app.habits.sync

import app.habits.model.Habit
import com.crashlytics.android.Crashlytics

/**
 * The habits syncer. The habits' own sync (their store and API) belongs to the habits screens;
 * until that is in this build it has nothing to send or fetch.
 */
class HabitSyncerImpl : HabitSyncer<Habit> {
    override suspend fun sync() {
        Crashlytics.log("HabitSyncerImpl: nothing to sync")
    }
}
