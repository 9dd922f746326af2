/*
 * Turns an activity-browser result Intent into a Single that saves or updates activities and emits
 * them as DayActivities on the main thread. The four lateinit dependencies must be assigned before
 * handleResult runs, or access throws UninitializedPropertyAccessException. A result that is not
 * RESULT_OK, or has no data, gives a Single of null. Otherwise the serialized extra is read and
 * its optional analytics event tracked. The mode then picks one of three save pipelines.
 */
package app.history.browser

import activity.health.resource.ActivityFlowMapper
import activity.health.resource.ActivitySaveRepository
import activity.health.resource.ApplyEditableDataKeepEvent
import activity.health.resource.MapActivitiesToIds
import activity.health.resource.ZipUserWeightsToActivities
import activity.planning.sync.Activity2
import android.app.Activity
import android.content.Intent
import app.feature.tracking.event.AnalyticsTracker
import app.history.browser.view.ActivityBrowserResult
import app.history.browser.view.ActivityBrowserResult.Mode.CREATE_MULTI_ACTIVITY
import app.history.browser.view.ActivityBrowserResult.Mode.CREATE_SINGLE_ACTIVITY
import app.history.browser.view.ActivityBrowserResult.Mode.UPDATE_ACTIVITY
import app.measure.Timestamp
import app.util.view.observeOnMain
import rx.Single
import user.profile.UserProfile

class ActivityBrowserResultHandler {

    internal lateinit var editableDataSaveInteractor: ActivityFlowMapper

    internal lateinit var activityMultipleSaveInteractor: ActivitySaveRepository

    internal lateinit var userDetails: UserProfile

    internal lateinit var analyticsInteractor: AnalyticsTracker

    fun handleResult(resultCode: Int, data: Intent?, date: Timestamp): Single<out DayActivities?> {
        // Emitted unchanged when the result is cancelled or carries no Intent.
        var single: Single<out DayActivities?> = Single.just<DayActivities?>(null)
        if (data != null && resultCode == Activity.RESULT_OK) {
            // Throws if the extra is missing or of another type, because the cast is to a non-null
            // type.
            val activitySelection = data.getSerializableExtra("extra_activity_browser_result") as ActivityBrowserResult

            // Tracking happens before any save, and it happens whichever mode follows.
            activitySelection.eventData?.let {
                analyticsInteractor.trackActionWithParams(it.event, it.eventInfo)
            }
            
            when (activitySelection.mode) {
                CREATE_SINGLE_ACTIVITY -> {
                    // Throws NullPointerException if this mode arrives without editableData.
                    val editableData = activitySelection.editableData!!
                    // A date in the flow config overrides the date the caller passes.
                    val day = editableData.flowConfig.date ?: date
                    single = editableDataSaveInteractor
                            .createNewActivity(editableData, day)
                            .map(SingleDayMapper(day))
                            .observeOnMain()
                }
                CREATE_MULTI_ACTIVITY -> {
                    val flowConfigData = activitySelection.flowConfigData!!
                    // An empty weight list is replaced by the profile's active weight. Example: []
                    // becomes [activeWeight], so one weight is passed to createActivities and to
                    // the mapper.
                    val userWeights = flowConfigData.flowConfig.userWeights
                            .takeIf { it.isNotEmpty() }
                            ?: listOf(userDetails.activeWeight)
                    val day = flowConfigData.flowConfig.date ?: date
                    single = activityMultipleSaveInteractor
                            .createActivities(userWeights, flowConfigData.activityDefinitionIds, day)
                            .map(MultiUserDayMapper(day, userWeights))
                            .observeOnMain()
                }
                UPDATE_ACTIVITY -> {
                    val editableData = activitySelection.editableData!!
                    // Unlike the multi-create branch, an empty list is passed on unchanged here.
                    val userWeights = editableData.flowConfig.userWeights
                    val day = editableData.flowConfig.date ?: date
                    // Loads the existing activity for the definition's remoteId on that day and
                    // applies the edits while keeping its event. It then pairs the result with the
                    // user weights, maps the activities to ids, and wraps everything for the day.
                    single = editableDataSaveInteractor.activityFactory
                            .loadActivityForDay(editableData.definition.remoteId, day)
                            .map(ApplyEditableDataKeepEvent(editableDataSaveInteractor, editableData))
                            .flatMap(ZipUserWeightsToActivities(editableDataSaveInteractor, userWeights))
                            .flatMap(MapActivitiesToIds(editableDataSaveInteractor))
                            .map(DayActivitiesMapper(day, userWeights))
                            .observeOnMain()
                }
            }
        }
        return single
    }


    /**
     * activities may be null, and count is stored separately from it.
     */
    class DayActivities(val day: Timestamp, val activities: List<Activity2>?, val count: Int)

}
