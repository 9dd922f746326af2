/*
 * Hands out a new, stateless Scheduler on each scheduler() call; its one method, rescheduleAll,
 * writes a single breadcrumb to the Crashlytics log and changes nothing else.
 */
package client.workout.alarm

import com.crashlytics.android.Crashlytics

/**
 * Sets the workout alarms again after a database upgrade has replaced the data they were made
 * from.
 */
class WorkoutAlarmRescheduler {

    fun scheduler(): Scheduler = Scheduler()

    class Scheduler {
        /**
         * No workout alarm is stored anywhere yet, so there is nothing to set again; the call is
         * only logged.
         */
        fun rescheduleAll() {
            Crashlytics.log("rescheduleAll: no workout alarms to reschedule")
        }
    }
}
