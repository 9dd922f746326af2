/*
 * Shows and edits the settings of one habit that arrives in the launching intent. onCreate builds
 * the presenter from the activity component and turns the habit into a detail item holding
 * per-type texts, goal limits and step size. It then fills the views from that item. Confirming
 * the goal dialog stores the value as the presenter's pending goal and redraws it. Leaving the
 * screen goes through finish, which lets the presenter save when something changed and otherwise
 * closes at once through finishScreen.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.view

import android.app.Dialog
import android.os.Bundle

import app.di.ActivityComponent
import velrato.android.common.structure.data.extensions.applyText
import velrato.android.common.structure.data.extensions.gone
import velrato.android.common.structure.data.extensions.hideScroll
import velrato.android.common.structure.data.extensions.setOnClick
import velrato.android.common.structure.data.extensions.visible
import app.feature.tracking.event.Screen
import velrato.android.common.structure.presentation.base.BaseActivity
import app.pro.dialog.ProComponentFactory
import velrato.android.common.ui.dialog.ValueDialog
import velrato.android.common.ui.dialog.ValueFloatDialog
import app.common.dialog.text.base.listener.DialogListener
import velrato.android.common.ui.picker.Increment
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import app.habits.model.Habit
import app.habits.model.HabitType
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter
import app.plan.sync.Logger
import kotlinx.android.synthetic.main.activity_habit_settings_detail.*

import java.text.NumberFormat

class HabitSettingsDetailActivity : BaseActivity(), HabitSettingsDetailPresenter.View {

    lateinit var presenter: HabitSettingsDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_settings_detail)

        // All presenter dependencies are set here, before the view is attached and before any
        // presenter call below.
        val activityComponent = app.di.ComponentProvider.getComponent(this).activityComponent(this)
        presenter = HabitSettingsDetailPresenter().apply {
            habitStore = activityComponent.habitStoreProvider.get()
            habitFactory = HabitFactory().apply { userDetails = activityComponent.userDetails() }
            habitDataMapper = HabitDataMapper()
            detailInteractor = HabitSettingsDetailInteractor()
            analyticsInteractor = activityComponent.analyticsTracker()
        }

        setupToolbar()
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        scroll_view.hideScroll()
        dialy_goal_holder.setOnClick { presenter.onDailyGoalClicked() }
        // The view must be set before the update calls below, because they all go through
        // presenter.view.
        presenter.view = this

        // If the extra is missing or is not a Habit, the cast in getHabit throws and the screen
        // cannot open.
        val detailItem = createDetailItem(getHabit())
        presenter.settingsDetailItem = detailItem
        // The pending goal starts at the stored goal, so until the dialog confirms a new value it
        // equals the saved one.
        presenter.pendingDailyGoal = detailItem.habit.dailyGoal

        presenter.view.updateIcon(detailItem)
        presenter.view.updateDescription(detailItem)
        presenter.view.updateDailyGoal(detailItem, detailItem.habit.dailyGoal)
        presenter.view.updateAdvice(detailItem)

        if (detailItem.usesPreferredDays) {
            presenter.view.updatePreferredDays(detailItem.habit.preferredDays)
            presenter.view.showPreferredDays()
        } else {
            presenter.view.hidePreferredDays()
        }
    }

    override fun onPause() {
        super.onPause()
        // Whatever the presenter has subscribed to does not outlive a pause, including work
        // started just before the screen goes away.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, so coming back from the background counts as another view
        // of the screen.
        presenter.analyticsInteractor.trackScreen(Screen.HABITS_SETTINGS_DETAIL)
    }

    override fun updateIcon(item: HabitSettingsDetailItem) {
        icon.setImageResource(item.habit.type.iconResId)
    }

    override fun getHabit(): Habit {
        return intent.getSerializableExtra(EXTRA_HABIT) as Habit
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.title = resources.getString(getHabit().type.nameResId)
    }

    override fun updateDescription(item: HabitSettingsDetailItem) {
        description.applyText(resources.getString(item.descriptionResId))
    }

    override fun updateDailyGoal(item: HabitSettingsDetailItem, newValue: Float) {
        // The plural form is picked from the integer part of the goal, so 1.5 uses quantity 1 and
        // gets the singular unit in English.
        val unit = resources.getQuantityString(item.unitResId, newValue.toInt())
        // The number is formatted in the locale from Logger.currentLocale, so 1500 steps reads
        // "1,500 steps" in an English locale.
        val formattedGoal = StringBuilder()
            .append(NumberFormat.getNumberInstance(Logger.currentLocale()).format(newValue))
            .append(" ")
            .append(unit)
            .toString()

        daily_goal_value.text = formattedGoal
    }

    override fun updateAdvice(item: HabitSettingsDetailItem) {
        habit_world_health_organization_advice.setText(item.adviceResId)
    }

    override fun showPreferredDays() {
        preferred_days.visible()
    }

    override fun updatePreferredDays(days: Set<Habit.PreferredDay>) {
        // The picker works with day indexes, and getSelectedPreferredDays returns them in the same
        // form.
        preferred_days.setSelectedDays(days.map { it.dayIndex }.toSet())
    }

    override fun getSelectedPreferredDays(): Set<Int> {
        return preferred_days.selectedDays
    }

    override fun hidePreferredDays() {
        // The label and the bottom divider are hidden too, so no empty section or stray line is
        // left.
        preferred_days_label.gone()
        preferred_days.gone()
        dialy_goal_divide_line_bottom.gone()
    }

    override fun finishScreen() {
        // super.finish is called here so this path skips the overridden finish below and cannot
        // loop back into it.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showDailyGoalPickerDialog(item: HabitSettingsDetailItem, goalValue: Float) {
        with(
            ValueDialog(this).apply {
                // The unit label always uses quantity 2, whatever value is picked.
                unit = resources.getQuantityString(item.unitResId, 2)
                // The limits are truncated to Int for the dialog, so 1000f becomes 1000.
                minValue = item.minValue.toInt()
                maxValue = item.maxValue.toInt()
                increment = item.increment
                value = goalValue
                dialogTitle = resources.getString(R.string.habit_set_daily_goal)

                listener = object : DialogListener {
                    override fun onCancel(dialog: Dialog?) {
                        dialog?.dismiss()
                    }

                    override fun onConfirm(dialog: Dialog?) {
                        // The listener receives the dialog as a plain Dialog and casts it to
                        // ValueFloatDialog to read the chosen value.
                        val value = (dialog as ValueFloatDialog).value
                        // Only the presenter's pending state and the label change here; nothing is
                        // saved until the screen is closed.
                        presenter.pendingDailyGoal = value
                        presenter.view.updateDailyGoal(presenter.settingsDetailItem, value)
                        dialog.dismiss()
                    }
                }
            }
        ) {
            show()
        }
    }

    // Changed settings are saved before the screen closes; otherwise it closes right away.
    override fun finish() {
        // When there are changes, this branch does not close the screen itself and leaves that to
        // the presenter's update.
        if (presenter.hasDetailChanges()) {
            presenter.performUpdate()
        } else {
            presenter.view.finishScreen()
        }
    }

    /**
     * As an expression, this when must cover every HabitType, so adding a type will not compile
     * until it gets a branch here.
     */
    private fun createDetailItem(habit: Habit) = when (habit.type) {
        // Steps goals run from 1000 to 50000 using the increment returned for 500, and steps never
        // show the preferred-days section.
        HabitType.STEPS -> HabitSettingsDetailItem(
            habit = habit,
            descriptionResId = R.string.habit_steps_description_long,
            adviceResId = R.string.habit_steps_world_health_organization_advice,
            minValue = 1000f,
            maxValue = 50000f,
            increment = Increment.getIncrementByValue(500f),
            unitResId = R.plurals.steps_only_text,
            usesPreferredDays = false
        )

        // Cardio goals are minutes from 1 to 300, changed one at a time.
        HabitType.CARDIO -> HabitSettingsDetailItem(
            habit = habit,
            descriptionResId = R.string.habit_cardio_description_long,
            adviceResId = R.string.habit_cardio_world_health_organization_advice,
            minValue = 1f,
            maxValue = 300f,
            increment = Increment.perOne(),
            unitResId = R.plurals.duration_minutes_only_text
        )

        // Strength goals are sets from 1 to 99, changed one at a time.
        HabitType.STRENGTH -> HabitSettingsDetailItem(
            habit = habit,
            descriptionResId = R.string.habit_strength_description_long,
            adviceResId = R.string.habit_strength_world_health_organization_advice,
            minValue = 1f,
            maxValue = 99f,
            increment = Increment.perOne(),
            unitResId = R.plurals.sets_only_text
        )
    }

    companion object {
        /**
         * Callers must put the Serializable Habit under this key, because getHabit reads it on
         * each call.
         */
        const val EXTRA_HABIT = "extra_habit"
    }
}
