/*
 * An Action0 that only calls back into the fragment; whatever schedules it decides the delay.
 */
package app.myplan.habits

import rx.functions.Action0

/**
 * Runs shortly after the page's view is made: the page counts as shown from then on.
 */
class HabitsDelayAction(private val fragment: HabitsMyPlanFragment) : Action0 {
    override fun call() {
        fragment.onBecomeVisible()
    }
}
