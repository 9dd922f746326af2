/*
 * A pass-through map step: it triggers updateView and returns the same list, so the chain keeps
 * its value.
 */
package app.myplan.habits.presenter

import app.habits.model.Habit
import rx.functions.Func1

/**
 * Once the habits are enabled: the page shows the habits header.
 */
class HabitsCompletedAction(private val presenter: HabitsPresenter) : Func1<List<Habit>, List<Habit>> {
    override fun call(habits: List<Habit>): List<Habit> {
        presenter.updateView()
        return habits
    }
}
