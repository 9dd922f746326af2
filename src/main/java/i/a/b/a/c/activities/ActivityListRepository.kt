/*
 * Loads the user's activities by fetching pages of up to 100 from the data source and turning each
 * response into Activity2 entities. The activities Single wraps an ActivityPageSource. Its
 * loadPage goes through the open fetchPage, and its toActivities parses with apiResponseParser,
 * then maps with activityMapper. Both lateinit fields must therefore be set before the Single
 * runs. mapActivity goes the other way, copying an Activity2 field by field into a request body.
 */
package i.a.b.a.c.activities

import app.activity.payload.ActivityJsonBody as ActivityItem
import app.activity.response.ActivityResponseType as ActivityApiResponseParser
import app.activity.uri.ActivitySyncUri as ActivityListRequest
import activity.planning.sync.Activity2
import activity.planning.sync.ActivityMapper
import app.android.common.core.data.api.mapping.MapToEntitiesFunc
import app.android.common.core.data.api.paging.PagedSource
import app.barcode.result.repository.ResultRepository
import app.barcode.result.model.TimestampedResponse
import app.api.parse.ParseFunc
import rx.Single

/**
 * Repository component that handles the retrieval of activities data.
 */
open class ActivityListRepository : ResultRepository() {

    lateinit var apiResponseParser: ActivityApiResponseParser

    lateinit var activityMapper: ActivityMapper

    /**
     * Built when the repository is constructed; the injected parser and mapper are only read once
     * the page source runs.
     */
    val activities: Single<List<Activity2>> = Single.create(ActivityPageSource())

    /**
     * Open so that subclasses can change where pages come from; page and maxResults go into the
     * request unchanged.
     */
    open fun fetchPage(page: Int, maxResults: Int): Single<TimestampedResponse> {
        return dataSource.fetch(ActivityListRequest(page, maxResults))
    }

    fun mapActivity(activity: Activity2): ActivityItem {
        // Fails when the mapper has not been injected yet
        activityMapper
        // Null workout and personal notes become empty strings; every other field is passed as it
        // is, in the constructor's order.
        return ActivityItem(
                activity.definitionRemoteId,
                activity.remoteId,
                activity.userId,
                activity.planDefinitionRemoteId,
                activity.planInstanceRemoteId,
                activity.planDayIndex,
                activity.order,
                activity.plannedFor,
                activity.modified,
                activity.done,
                activity.kcal,
                activity.duration,
                activity.distance,
                activity.speed,
                activity.setType,
                activity.sets,
                activity.steps,
                activity.restPeriodAfterExercise,
                activity.externalActivityId,
                activity.externalOrigin,
                activity.clientId,
                activity.linkedToNextInOrder,
                activity.workoutNote ?: "",
                activity.personalNote ?: ""
        )
    }

    /**
     * PagedSource that loads each page of activities.
     */
    inner class ActivityPageSource : PagedSource<Activity2>(100) {

        /**
         * Called by PagedSource for each page it requests, with 100 as the page size given to its
         * constructor.
         */
        override fun loadPage(page: Int, maxResults: Int) =
                fetchPage(page, maxResults)

        /**
         * Parsing and mapping run inside the Single's map steps, so an exception from either
         * reaches subscribers as an error.
         */
        override fun toActivities(apiResponse: TimestampedResponse) =
                Single.just(apiResponse)
                        .map(ParseFunc(apiResponseParser))
                        .map(MapToEntitiesFunc(activityMapper))
    }
}
