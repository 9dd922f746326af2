/*
 * Launches habit sync on the IO dispatcher and logs to Crashlytics whether it ran or was skipped.
 */
package app.sync.habit

import app.common.club.feature.ClubFeatureType
import app.habits.model.Habit
import app.habits.sync.HabitSyncer
import app.habits.sync.HabitSyncerImpl
import com.crashlytics.android.Crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun HabitsSyncTask.runHabitsSync() = GlobalScope.launch(Dispatchers.IO) {
    // Logged-in users whose club lacks the HABITS feature are skipped. Everyone else, including
    // logged-out users, syncs unless the account is an Apple test account.
    val shouldSync = habitsRepository.userDetails.isLoggedIn.let {
        if (it && !habitsRepository.clubFeatures.hasFeature(ClubFeatureType.HABITS)) {
            false
        } else !habitsRepository.userDetails.isAppleTestAccount
    }
    if (shouldSync) {
        Crashlytics.log("Run Habits sync task")
        val habitSyncer: HabitSyncer<Habit> = HabitSyncerImpl()
        habitSyncer.sync()
    } else Crashlytics.log("Run Habits sync task -- SKIPPED")
}
