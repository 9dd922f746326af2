/*
 * Decides whether a sync should start, and only considers it when the food tracker app is
 * installed and the user is logged in. The fields externalActionHandler, context and userDetails
 * must be assigned before checkSyncNeeded runs, or lateinit access throws. A sync is triggered
 * only if the network is available and either club types were updated at or after the last
 * recorded sync start, or that start is at least one minute old. In every other case a value of 0
 * is returned.
 */
package app.sync

import activity.db.ActivityQueries
import android.content.Context
import platform.app.common.BaseApplication as DigifitAppBase
import app.model.sync.ClubTypeUpdater
import app.common.external.ExternalActionHandler
import app.measure.Timestamp
import app.fitness.training.data.sync.planactivity.SendPlanAndActivitySyncTask
import app.sync2.ClubType
import user.profile.UserProfile
import z2.j
import z2.u.e.l
import java.util.concurrent.TimeUnit

class FoodTrackerSyncCondition {

    lateinit var activityRepository: ActivityQueries
    lateinit var externalActionHandler: ExternalActionHandler
    lateinit var userDetails: UserProfile
    lateinit var context: Context
    lateinit var sendPlanAndActivitySyncTask: SendPlanAndActivitySyncTask

    fun checkSyncNeeded(): j<Number> {
        if (externalActionHandler.isAppInstalled(context, "velrato.virtuagym.foodtracker")
                && userDetails.isLoggedIn) {
            val lastClubTypesUpdate = ClubTypeUpdater.timestampFor(ClubType.SYNC)
            // A missing preference reads as 0, so before any sync has started, the one-minute test
            // always passes.
            val lastSyncStarted = Timestamp.fromMillis(DigifitAppBase.AppContext.preferences.getLong("timestamp_last_sync_started", 0L))

            /* only sync if the last sync was started before the last update
             * or if the last sync has been started at least 1 minute ago
             */
            val longTimeAgo = System.currentTimeMillis() - lastSyncStarted.getMillis() >= TimeUnit.MINUTES.toMillis(1)
            if ((lastClubTypesUpdate.getMillis() >= lastSyncStarted.getMillis() || longTimeAgo)
                    && DigifitAppBase.isNetworkAvailable()) {
                return j(ActivityDirtySyncTrigger<Any>(this) as j.f<Number>)
            }
        }
        return l<Number>(0)
    }

    companion object
}
