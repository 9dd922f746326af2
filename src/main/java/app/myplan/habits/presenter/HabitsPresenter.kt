/*
 * Decides which habit views the page shows from the enabled habits. updateView and onBecameVisible
 * each start their own load, so their effect comes after the call returns. onSyncEnded is the
 * common end point of the sync actions. The lateinit fields must be set before any method runs.
 */
package app.myplan.habits.presenter

import app.club.features.ClubFeatures
import app.common.view.ViewUtils
import app.habits.model.Habit
import app.habits.status.HabitInteractor
import app.sync2.SyncBus
import rx.SingleSubscriber

/**
 * The "My plan" page: the habits header while the club has habits and the user has some enabled,
 * and the habits introduction while the club has habits and none is enabled.
 */
class HabitsPresenter {

    lateinit var view: HabitsView
    val subscriptions = z2.a0.b()
    lateinit var syncBus: SyncBus
    lateinit var habitInteractor: HabitInteractor
    lateinit var clubFeatures: ClubFeatures

    fun onResumed() {
        view.hideRefreshIndicator()
    }

    fun updateView() {
        withEnabledHabits { habits ->
            if (clubFeatures.hasHabits() && habits.isNotEmpty()) view.showHabitsHeader() else view.hideHabitsHeader()
        }
    }

    fun onBecameVisible() {
        withEnabledHabits { habits ->
            if (clubFeatures.hasHabits() && habits.isEmpty()) view.showHabitsIntroduction()
        }
    }

    /** Called by the sync listeners when a sync has ended or failed. */
    fun onSyncEnded() {
        view.hideRefreshIndicator()
        updateView()
        view.reloadWidgets()
    }

    private fun withEnabledHabits(action: (List<Habit>) -> Unit) {
        // Each load runs on the schedulers ViewUtils applies. On failure it is logged and action
        // never runs, so the view keeps its last state.
        subscriptions.a(ViewUtils.subscribe(ViewUtils.applySchedulers(habitInteractor.loadEnabled()),
                object : SingleSubscriber<List<Habit>>() {
                    override fun onSuccess(habits: List<Habit>) = action(habits)
                    override fun onError(error: Throwable) = app.plan.sync.Logger.logException(error)
                }))
    }

    interface HabitsView {
        fun hideRefreshIndicator()
        fun showHabitsHeader()
        fun hideHabitsHeader()
        fun showHabitsIntroduction()
        fun reloadWidgets()
    }
}
