/*
 * Holds what the week overview needs: the club features, the week interactor and the view it
 * drives, all set from outside before use. It also holds the loads counter, which
 * HabitsWeekOverviewSubscriber raises for each load and checks when that load ends.
 */
package app.habits.weekoverview.presenter

import app.club.features.ClubFeatures
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget

/**
 * The habits week overview of the "My plan" page: this week's cards of the enabled habits.
 */
class HabitsWeekOverviewPresenter {

    lateinit var clubFeatures: ClubFeatures
    lateinit var habitWeekInteractor: HabitWeekInteractor
    lateinit var view: WeekOverviewView
    val subscriptions = z2.a0.b()

    /** How many week loads have started; only the latest one is shown. */
    var loads = 0

    interface WeekOverviewView {
        fun show()
        fun hide()
        fun showWeek(widgets: List<HabitWidget>)
    }
}
