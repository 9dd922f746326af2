/*
 * Ignores the list it receives and reads the enabled habits from the store again, so what follows
 * sees the stored state.
 */
package app.myplan.habits.presenter

import app.common.view.ViewUtils
import app.habits.model.Habit
import rx.Single
import rx.functions.Func1

/**
 * After enabling: reads the enabled habits back from the store, handing them over on the main
 * thread for the page's views.
 */
class HabitsSubscribeAction(private val presenter: HabitsPresenter) : Func1<List<Habit>, Single<List<Habit>>> {
    override fun call(enabled: List<Habit>): Single<List<Habit>> =
            ViewUtils.applySchedulers(presenter.habitInteractor.loadEnabled())
}
