/*
 * Edits one habit's goal and preferred days through a view. The goal is kept in pendingDailyGoal
 * until the screen closes, and the days are read from the view whenever needed. performUpdate
 * builds the changed habit with the detail interactor, saves it through the store and then
 * finishes the screen. All lateinit fields must be set before any call.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.presenter

import app.feature.tracking.event.AnalyticsTracker
import app.habits.model.Habit
import app.plan.sync.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitStore
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem

/**
 * One habit's settings: its daily goal and, but for steps, its preferred days. Changes are stored
 * when the screen closes.
 */
class HabitSettingsDetailPresenter {

    lateinit var view: View
    lateinit var habitStore: HabitStore
    lateinit var habitFactory: HabitFactory
    lateinit var habitDataMapper: HabitDataMapper
    lateinit var detailInteractor: HabitSettingsDetailInteractor
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var settingsDetailItem: HabitSettingsDetailItem
    /**
     * Starts at 0. hasDetailChanges compares it with the stored goal, so 0 here against a stored
     * goal of 30 counts as a change.
     */
    var pendingDailyGoal: Float = 0f
    val subscriptions = CompositeSubscription()

    fun onDailyGoalClicked() {
        // The dialog opens at pendingDailyGoal rather than at the stored goal.
        view.showDailyGoalPickerDialog(settingsDetailItem, pendingDailyGoal)
    }

    fun hasDetailChanges(): Boolean {
        val habit = settingsDetailItem.habit
        // Goals compare exactly as floats; day sets compare by content, whatever their order.
        return pendingDailyGoal != habit.dailyGoal || selectedDays() != habit.preferredDays
    }

    /** Stores the changed habit, then closes the screen. */
    fun performUpdate() {
        val habit = detailInteractor.update(settingsDetailItem.habit, pendingDailyGoal, selectedDays())
        subscriptions.add(habitStore.save(habit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.finishScreen() }, { error ->
                    Logger.logException(error)
                    // The screen finishes whether the save succeeds or fails; a failure is only
                    // logged.
                    view.finishScreen()
                }))
    }

    // Steps keep their days: the screen does not show them.
    private fun selectedDays(): Set<Habit.PreferredDay> =
            if (settingsDetailItem.usesPreferredDays) detailInteractor.toPreferredDays(view.getSelectedPreferredDays())
            else settingsDetailItem.habit.preferredDays

    interface View {
        fun updateIcon(item: HabitSettingsDetailItem)
        fun getHabit(): Habit
        fun updateDescription(item: HabitSettingsDetailItem)
        fun updateDailyGoal(item: HabitSettingsDetailItem, newValue: Float)
        fun updateAdvice(item: HabitSettingsDetailItem)
        fun showPreferredDays()
        fun updatePreferredDays(days: Set<Habit.PreferredDay>)
        fun getSelectedPreferredDays(): Set<Int>
        fun hidePreferredDays()
        fun finishScreen()
        fun showDailyGoalPickerDialog(item: HabitSettingsDetailItem, goalValue: Float)
    }
}
