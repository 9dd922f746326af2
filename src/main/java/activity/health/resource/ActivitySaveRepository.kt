/*
 * For each user weight, builds the activities of the given definitions for a day, then stores all
 * of them in one insert and emits them. Both lateinit fields must be set before use.
 */
package activity.health.resource

import activity.db.ActivityStore
import activity.planning.sync.Activity2
import activity.planning.sync.ActivityPlanner
import app.common.base.domain.data.entity.weight.MeasuredWeight
import app.measure.Timestamp
import rx.Observable
import rx.Single

/** Stores the definitions picked for a day as activities of each given user. */
class ActivitySaveRepository {
    lateinit var activityFactory: ActivityPlanner
    lateinit var activityStore: ActivityStore

    /**
     * concatMap loads one user at a time and keeps the users' order, and flatten joins their
     * lists. For example, with two users and a planner result of three activities each, one insert
     * receives six. An empty weights list leads to an insert of an empty list.
     */
    fun createActivities(userWeights: List<MeasuredWeight>, definitionIds: List<Long>, day: Timestamp): Single<List<Activity2>> =
            Observable.from(userWeights)
                    .concatMap { weight -> activityFactory.loadActivityListForDays(weight, definitionIds, day).toObservable() }
                    .toList()
                    .toSingle()
                    .flatMap { lists ->
                        val activities = lists.flatten().map { it.activity }
                        // Emits the same list that was inserted, once the insert succeeds.
                        activityStore.insertActivities(activities).map { activities }
                    }
}
