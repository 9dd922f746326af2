/*
 * Holds the rx steps of the activity flows, each a Func1 so it can be handed to map or flatMap.
 * One step copies edited values onto a freshly loaded activity, one fans a single activity out to
 * one copy per user, and one stores a list and then emits that same list. ActivityFlowMapper
 * passes itself in so the storing step can reach its activityStore.
 */
package activity.health.resource

import activity.planning.sync.Activity2
import app.activity.info.ActivityInfo
import app.common.base.domain.data.entity.weight.MeasuredWeight
import rx.Single
import rx.functions.Func1
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData

/** Puts the edited values on a freshly built activity, keeping its day, user and order. */
class ApplyEditableDataKeepEvent(private val mapper: ActivityFlowMapper,
                                 private val editableData: ActivityEditableData) : Func1<ActivityInfo, ActivityInfo> {
    /**
     * Only these six fields are copied, and info is changed in place and returned, so every other
     * loaded field stays as the planner built it.
     */
    override fun call(info: ActivityInfo): ActivityInfo {
        val edited = editableData.activity
        info.activity.duration = edited.duration
        info.activity.restPeriodAfterExercise = edited.restPeriodAfterExercise
        info.activity.speed = edited.speed
        info.activity.distance = edited.distance
        info.activity.sets = edited.sets
        info.activity.setType = edited.setType
        return info
    }
}

/** One copy of the activity for each user; an empty list gives no activities. */
class ZipUserWeightsToActivities(private val mapper: ActivityFlowMapper,
                                 private val userWeights: List<MeasuredWeight>) : Func1<ActivityInfo, Single<List<Activity2>>> {
    override fun call(info: ActivityInfo): Single<List<Activity2>> {
        val a = info.activity
        // The output has one Activity2 per weight, in list order, each with that weight's user id
        // converted with toInt. done becomes completed, plannedFor becomes planDay and modified
        // becomes recordedDate.
        return Single.just(userWeights.map {
            // toMutableList gives each copy its own sets list, so changing one user's sets leaves
            // the others untouched.
            Activity2(definitionRemoteId = a.definitionRemoteId, userId = it.userId.toInt(),
                      planDayIndex = a.planDayIndex, restPeriodAfterExercise = a.restPeriodAfterExercise,
                      duration = a.duration, speed = a.speed, distance = a.distance, completed = a.done,
                      planDay = a.plannedFor, recordedDate = a.modified, sets = a.sets.toMutableList(),
                      setType = a.setType)
        })
    }
}

/** Stores the activities; each gets its row id as local id. */
class MapActivitiesToIds(private val mapper: ActivityFlowMapper) : Func1<List<Activity2>, Single<List<Activity2>>> {
    /**
     * The insert's own result is dropped and the input list is emitted once it succeeds; an insert
     * error passes on as the stream's error.
     */
    override fun call(activities: List<Activity2>): Single<List<Activity2>> =
            mapper.activityStore.insertActivities(activities).map { activities }
}
