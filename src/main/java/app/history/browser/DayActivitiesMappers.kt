/*
 * Three Func1 mappers wrap a day's activities in DayActivities with a count. The count shares the
 * activities out among the users whose weights are given.
 */
package app.history.browser

import activity.planning.sync.Activity2
import app.common.base.domain.data.entity.weight.MeasuredWeight
import app.history.browser.ActivityBrowserResultHandler.DayActivities
import app.measure.Timestamp
import rx.functions.Func1

/** One saved activity of the day. */
class SingleDayMapper(private val day: Timestamp) : Func1<Activity2, DayActivities> {
    /**
     * A single activity always has count 1.
     */
    override fun call(activity: Activity2) = DayActivities(day, listOf(activity), 1)
}

/** The day's saved activities of several users; count is the activities per user. */
class MultiUserDayMapper(private val day: Timestamp, private val userWeights: List<MeasuredWeight>) : Func1<List<Activity2>, DayActivities> {
    /**
     * Example: 6 activities and 3 weights give 2. An empty weight list counts as one user, so 6
     * stays 6. Integer division drops any remainder, so 7 over 3 gives 2.
     */
    override fun call(activities: List<Activity2>) = DayActivities(day, activities, activities.size / maxOf(1, userWeights.size))
}

/** The day's updated activities, one per user. */
class DayActivitiesMapper(private val day: Timestamp, private val userWeights: List<MeasuredWeight>) : Func1<List<Activity2>, DayActivities> {
    override fun call(activities: List<Activity2>) = DayActivities(day, activities, activities.size / maxOf(1, userWeights.size))
}
