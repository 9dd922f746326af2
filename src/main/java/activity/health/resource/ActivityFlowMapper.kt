/*
 * Builds and stores a new activity for a day from edited data. The planner loads the activity for
 * the definition's remote id and the day, ApplyEditableDataKeepEvent copies the edited values onto
 * it, and the store inserts it. The emitted activity is the inserted object. Both lateinit fields
 * must be set before the first call.
 */
package activity.health.resource

import activity.db.ActivityStore
import activity.planning.sync.Activity2
import activity.planning.sync.ActivityPlanner
import app.measure.Timestamp
import rx.Single
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData

/** Saves an activity edited in a flow as a new activity of a day. */
class ActivityFlowMapper {
    lateinit var activityFactory: ActivityPlanner
    lateinit var activityStore: ActivityStore

    /** The day's new activity takes the edited values and is stored in actinst. */
    fun createNewActivity(editableData: ActivityEditableData, day: Timestamp): Single<Activity2> =
            activityFactory.loadActivityForDay(editableData.definition.remoteId, day)
                    .map(ApplyEditableDataKeepEvent(this, editableData))
                    .flatMap { info -> activityStore.insertActivity(info.activity).map { info.activity } }
}
