/*
 * Drives a week view of habit cards. loadData shows the loader and hides the rest, then
 * refreshData loads the selected week, and showWeek applies the result on the main thread. The
 * lateinit collaborators must be set before any call, and each load adds its subscription to
 * subscriptions. Moving a week shifts selectedDate and loads again.
 */
package velrato.android.features.habits.presentation.screen.history.presenter

import app.feature.tracking.event.AnalyticsTracker
import app.measure.Timestamp
import app.plan.sync.Logger
import app.sync2.SyncBus
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import java.util.Calendar

/**
 * The habits week overview: the cards of the enabled habits for the selected week, which the
 * user pages through a week at a time.
 */
class HabitsOverviewPresenter {

    lateinit var view: View
    lateinit var habitWeekInteractor: HabitWeekInteractor
    lateinit var navigator: Navigator
    lateinit var diaryNavigator: DiaryNavigator
    lateinit var syncBus: SyncBus
    lateinit var analyticsInteractor: AnalyticsTracker
    val subscriptions = CompositeSubscription()

    /**
     * Any instant inside the week to show; the interactor works out the week around it.
     */
    var selectedDate: Timestamp = Timestamp.now()

    /** Loads the selected week with the loader showing. */
    fun loadData() {
        view.showLoader()
        view.hideList()
        view.hideEmptyState()
        refreshData()
    }

    /** Loads the selected week again in place. */
    fun refreshData() {
        subscriptions.add(habitWeekInteractor.loadForWeek(selectedDate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showWeek(it) }, { error ->
                    Logger.logException(error)
                    // On error only the loader goes away, so after loadData neither the list nor
                    // the empty state shows.
                    view.hideLoader()
                }))
    }

    private fun showWeek(widgets: List<HabitWidget>) {
        view.hideLoader()
        view.showDateInToolbar(selectedDate)
        view.showSelectedWeek(selectedDate)
        // An empty week hides the edit button along with the list, leaving only the empty state.
        if (widgets.isEmpty()) {
            view.hideList()
            view.hideEditHabits()
            view.showEmptyState()
        } else {
            view.hideEmptyState()
            view.showList()
            view.showEditHabits()
            view.updateWidgets(widgets)
        }
    }

    fun onNextWeekClicked() = moveWeeks(1)

    fun onPreviousWeekClicked() = moveWeeks(-1)

    private fun moveWeeks(weeks: Int) {
        val calendar = selectedDate.toCalendar(selectedDate)
        // Calendar.add carries into the next or previous year, so paging crosses a year's end.
        calendar.add(Calendar.DAY_OF_YEAR, 7 * weeks)
        selectedDate = Timestamp.ofMillis(calendar.timeInMillis)
        loadData()
    }

    fun onEditHabitsClicked() {
        navigator.openHabitSettings()
    }

    /**
     * Implemented by the screen; each call shows or hides one part, or fills in dates or cards.
     */
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showList()
        fun hideList()
        fun showEditHabits()
        fun hideEditHabits()
        fun showDateInToolbar(timestamp: Timestamp)
        fun showSelectedWeek(timestamp: Timestamp)
        fun showEmptyState()
        fun hideEmptyState()
        fun updateWidgets(widgets: List<HabitWidget>)
    }
}
