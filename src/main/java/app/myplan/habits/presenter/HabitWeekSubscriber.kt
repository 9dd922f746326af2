/*
 * Reloads every widget on success and ignores the list itself. A failure is only logged, so the
 * widgets stay as they were.
 */
package app.myplan.habits.presenter

import app.habits.model.Habit
import app.plan.sync.Logger
import rx.SingleSubscriber

/**
 * Reloads the page's widgets, the habits week overview among them, once the habits are stored.
 */
class HabitWeekSubscriber(private val presenter: HabitsPresenter) : SingleSubscriber<List<Habit>>() {
    override fun onSuccess(habits: List<Habit>) {
        presenter.view.reloadWidgets()
    }

    override fun onError(error: Throwable) {
        Logger.logException(error)
    }
}
