/*
 * Extends EventBus with four companion-level subjects; companion values are created once and
 * shared by every EventSubjects instance.
 */
package app.fitness.pro.module.structure.presentation.screen.coach.bus.events

import app.fitness.common.structure.data.EventBus
import z2.z.a

class EventSubjects : EventBus() {

    companion object {
        val clientCountChanged: a<Void> = a.r()

        val goalChanged: a<Void> = a.r()

        val surveyCompleted: a<Void> = a.r()

        val surveyReset: a<Void> = a.r()
    }
}
