/*
 * Holds one workout for a history list; the activity counts are mutable so they can be filled
 * after loading.
 */
package app.workout.history.model

import app.measure.Timestamp
import app.common.list.ListItem

class WorkoutHistoryItem(
    override val itemId: Long,
    val durationMillis: Long,
    val startDate: Timestamp,
    val endDate: Timestamp,
    val planName: String,
    val subtitle: String?,
    var totalActivities: Int,
    var doneActivities: Int,
    override var viewType: Int = 3
) : ListItem
