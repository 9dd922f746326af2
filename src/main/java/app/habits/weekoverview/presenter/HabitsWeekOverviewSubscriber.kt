/*
 * Works through the presenter's loads counter, the one piece of state its instances share.
 */
package app.habits.weekoverview.presenter

import app.plan.sync.Logger
import rx.SingleSubscriber
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget

/**
 * Shows the loaded week on the overview, unless a later load has started since: its result is
 * the newer one.
 */
class HabitsWeekOverviewSubscriber(private val presenter: HabitsWeekOverviewPresenter) : SingleSubscriber<List<HabitWidget>>() {

    /**
     * Raised at construction, so a subscriber must be built just as its load starts. Example:
     * loads 2 and 3 are running; load 2 finishing after 3 has started sees 2 != 3 and is dropped.
     */
    private val load = ++presenter.loads

    override fun onSuccess(widgets: List<HabitWidget>) {
        if (load == presenter.loads) {
            presenter.view.showWeek(widgets)
        }
    }

    override fun onError(error: Throwable) {
        // Errors are only logged, and the card keeps what it already showed.
        Logger.logException(error)
    }
}
