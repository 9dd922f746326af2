/*
 * Shows a week of habit progress on three fixed habit cards, with a month title in the toolbar and
 * a label for the selected week. The presenter decides what to show and calls back the View
 * methods here: loader, list, empty state, edit button, header updates and updateWidgets. onCreate
 * injects the presenter, wires the buttons, sets presenter.view and only then starts loadData.
 * onResume refreshes the data and subscribes to the sync bus, and onPause clears every
 * subscription held by the presenter. updateWidgets binds each card's icon, completion state,
 * per-day labels and rings, and the STEPS-only call to action.
 */
package velrato.android.features.habits.presentation.screen.history.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import app.di.ActivityComponent
import platform.app.common.BaseApplication.AppContext
import app.feature.tracking.event.Screen
import app.measure.Timestamp
import app.sync2.SyncBus
import velrato.android.common.structure.domain.util.ViewUtils
import velrato.android.common.structure.presentation.base.BaseActivity
import app.pro.dialog.ProComponentFactory
import velrato.android.common.structure.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.structure.presentation.widget.circularprogressbar.CircularProgressBar
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import app.ui.insets.InsetsListener
import velrato.android.features.habits.R
import app.habits.model.Habit
import app.habits.model.HabitType
import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter
import velrato.android.features.habits.presentation.screen.history.presenter.SyncSubscriber
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget
import velrato.android.features.habits.presentation.widget.habit.view.CallToActionClickListener
import velrato.android.features.habits.presentation.widget.habit.view.DayClickListener
import velrato.android.features.habits.presentation.widget.habit.view.HabitWidgetView
import java.text.DecimalFormat
import java.util.Calendar
import javax.inject.Inject

class HabitsOverviewActivity : BaseActivity(), HabitsOverviewPresenter.View {

    /**
     * The transition is overridden after super.finish() so that closing plays the
     * push-out-to-right animation instead of the default one.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Filled by activityComponent.inject in onCreate; any use before that line would throw an
     * uninitialized lateinit error.
     */
    @Inject
    lateinit var presenter: HabitsOverviewPresenter

    /**
     * Each show/hide method looks the view up again instead of caching it, so the method can run
     * at any time after setContentView.
     */
    override fun showLoader() {
        val loader: BrandAwareLoader = findViewById(R.id.loader)
        ViewUtils.showView(loader)
    }

    override fun hideLoader() {
        val loader: BrandAwareLoader = findViewById(R.id.loader)
        ViewUtils.hideView(loader)
    }

    override fun showList() {
        val scrollView: NestedScrollView = findViewById(R.id.scroll_view)
        ViewUtils.showView(scrollView)
    }

    override fun hideList() {
        val scrollView: NestedScrollView = findViewById(R.id.scroll_view)
        ViewUtils.hideView(scrollView)
    }

    override fun showEditHabits() {
        val editButton: BrandAwareRoundedButton = findViewById(R.id.edit_button)
        ViewUtils.showView(editButton)
    }

    override fun hideEditHabits() {
        val editButton: BrandAwareRoundedButton = findViewById(R.id.edit_button)
        ViewUtils.hideView(editButton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set first because every findViewById call below, and in the View
        // callbacks, depends on it.
        setContentView(R.layout.activity_habits_overview)

        // Injection must happen before presenter.view and presenter.loadData are reached at the
        // end of onCreate.
        val activityComponent = app.di.ComponentProvider.getComponent(this).activityComponent(this)
        activityComponent.inject(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        // Both header fields start from the current time, so the toolbar and week label show
        // today's month and "this week" until something changes them.
        val today = Timestamp.now()
        showDateInToolbar(today)

        displayBackArrow(findViewById(R.id.toolbar))
        setNonGestureBarColor(R.color.navigation_transparency_light, findViewById(R.id.root_view))

        showSelectedWeek(Timestamp.now())

        val scrollView: NestedScrollView = findViewById(R.id.scroll_view)
        scrollView.setOnApplyWindowInsetsListener(InsetsListener(scrollView))
        // The empty view's icon and text are set once here, so showEmptyState and hideEmptyState
        // only have to toggle visibility.
        val emptyView: NoContentView = findViewById(R.id.no_content_view)
        emptyView.setContent(
                R.drawable.ic_habits_empty,
                R.string.no_habits_for_week)

        // The arrows only forward the click, and the presenter works out which week to show next.
        findViewById<ImageView>(R.id.next_date_button).setOnClickListener { presenter.onNextWeekClicked() }
        findViewById<ImageView>(R.id.previous_date_button).setOnClickListener { presenter.onPreviousWeekClicked() }

        findViewById<BrandAwareRoundedButton>(R.id.edit_button).setOnClickListener { presenter.onEditHabitsClicked() }

        // The view is attached before loadData so the presenter's callbacks have a target when
        // loading starts.
        presenter.view = this
        presenter.loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_habits_overview, menu)

        // The menu may be null, so each step uses safe calls; if the item or its action view is
        // missing, nothing is bound.
        val item = menu?.findItem(R.id.menu_to_today)
        item?.setActionView(R.layout.menu_day_number_calendar)
        val actionView = item?.actionView
        // The day number is read when the menu is created, not on each click.
        actionView?.findViewById<TextView>(R.id.day_number)?.text = Timestamp.now().getDayOfMonth().toString()
        actionView?.findViewById<ImageView>(R.id.menu_calendar_today)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val presenter = this@HabitsOverviewActivity.presenter
                // selectedDate is reset before loadData so the reload and the refresh both use
                // today.
                presenter.selectedDate = Timestamp.now()
                presenter.loadData()
                presenter.refreshData()
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Clearing here and adding one subscription in onResume means a paused activity receives
        // no sync events, and each resume starts from an empty set.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, and the screen is
        // tracked each time as well.
        presenter.refreshData()
        presenter.subscriptions.add(presenter.syncBus.subscribe(SyncBus.syncTypeSubject, SyncSubscriber(presenter)))
        presenter.analyticsInteractor.trackScreen(Screen.HABITS_OVERVIEW)
    }

    override fun showDateInToolbar(timestamp: Timestamp) {
        // Gives the long month name; the year is added only outside the current year, so the title
        // reads "March" this year and "March" followed by the year in any other year.
        val month = DateUtils.getMonthString(timestamp.getMonth(), DateUtils.LENGTH_LONG)
        val headerString =
                if (timestamp.isThisYear()) {
                    month
                } else {
                    month + ' ' + timestamp.getYear()
                }

        supportActionBar?.title = headerString
    }

    override fun showSelectedWeek(timestamp: Timestamp) {
        // Picks one of four labels in order: this week, next week, last week, or an explicit day
        // range.
        if (timestamp.isThisWeek()) {
            val weekInformation: TextView = findViewById(R.id.week_information)
            weekInformation.text = resources.getString(R.string.this_week)
        } else {
            // The calendar returned by toCalendar(Timestamp.now()) is moved 7 days forward, and
            // timestamp is labelled next week if it falls in the same week as that point.
            val now = timestamp.toCalendar(Timestamp.now())
            now.add(Calendar.DAY_OF_YEAR, 7)
            val nextWeek = Timestamp.fromMillis(now.timeInMillis)
            if (timestamp.isSameWeek(nextWeek)) {
                val weekInformation: TextView = findViewById(R.id.week_information)
                weekInformation.text = resources.getString(R.string.next_week)
            } else {
                val now2 = timestamp.toCalendar(Timestamp.now())
                // The same steps with −7 days test whether timestamp falls in last week.
                now2.add(Calendar.DAY_OF_YEAR, -7)
                val lastWeek = Timestamp.fromMillis(now2.timeInMillis)
                if (timestamp.isSameWeek(lastWeek)) {
                    val weekInformation: TextView = findViewById(R.id.week_information)
                    weekInformation.text = resources.getString(R.string.last_week)
                } else {
                    val startWeekDayString =
                        DateUtils.getDayOfWeekString(
                            timestamp.startOfWeek().getDayOfWeek(),
                            DateUtils.LENGTH_MEDIUM
                        )
                    val endWeekDayString =
                        DateUtils.getDayOfWeekString(
                            timestamp.endOfWeek().getDayOfWeek(),
                            DateUtils.LENGTH_MEDIUM
                        )
                    // Pads the day of month to two digits, so 5 becomes "05" and 12 stays "12".
                    // With a Monday week start in English, the label reads like "Mon 05 - Sun 11".
                    val formatter = DecimalFormat("00")
                    val startWeekDay = formatter.format(timestamp.startOfWeek().getDayOfMonth())
                    val endWeekDay = formatter.format(timestamp.endOfWeek().getDayOfMonth())
                    val weekInformation: TextView = findViewById(R.id.week_information)
                    weekInformation.text = "$startWeekDayString $startWeekDay - $endWeekDayString $endWeekDay"
                }
            }
        }
    }

    override fun showEmptyState() {

        val emptyView: NoContentView = findViewById(R.id.no_content_view)
        emptyView.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {

        val emptyView: NoContentView = findViewById(R.id.no_content_view)
        ViewUtils.hideView(emptyView)
    }

    override fun updateWidgets(widgets: List<HabitWidget>) {

        // Only three card views exist, so each card's position in this list decides which widget
        // it shows.
        val habitWidgets = mutableListOf((findViewById<HabitWidgetView>(R.id.habit_widget_card_1)), (findViewById<HabitWidgetView>(R.id.habit_widget_card_2)), (findViewById<HabitWidgetView>(R.id.habit_widget_card_3)))

        // Cards whose index is below widgets.size are shown and bound, and the rest are hidden.
        // For example, 2 widgets fill cards 1 and 2 and hide card 3, while 5 widgets show only the
        // first three.
        habitWidgets
                .forEachIndexed { index, widgetView ->
                    if (index < widgets.size) {
                        ViewUtils.showView(widgetView)

                        // A new listener is built on each bind: habit clicks go to the navigator,
                        // and day clicks go to the diary navigator.
                        val listener = object : HabitWidgetView.Listener {

                            override fun onHabitClicked(habit: Habit) {
                                presenter.navigator.openHabit(habit)
                            }

                            override fun onDayClicked(day: Timestamp) {
                                presenter.diaryNavigator.openDay(day)
                            }

                        }

                        val widget = widgets[index]
                        widgetView.widget = widget
                        widgetView.listener = listener
                        // Requires widget.days to be non-empty, because first() throws on an empty
                        // list. The title button is clickable only when that first day is in the
                        // future or in the current week.
                        val day = widget.days.first().day
                        val canClick = day.isFuture() || day.isThisWeek()

                        widgetView.findViewById<View>(R.id.title_button).isClickable = canClick

                        // Style view based on widget data
                        val habitType = widget.habit.type
                        // The habit type's colour is resolved once and used to tint both the icon
                        // and the completion circle.
                        val background: Int = ContextCompat.getColor(widgetView.context, habitType.colorResId)

                        widgetView.findViewById<ImageView>(R.id.icon).setImageResource(habitType.iconResId)
                        widgetView.findViewById<ImageView>(R.id.icon).setColorFilter(background)
                        widgetView.findViewById<ImageView>(R.id.habit_completed_circle).setColorFilter(background, PorterDuff.Mode.SRC_ATOP)
                        // When today is completed, the check and circle replace the icon;
                        // otherwise the icon comes back and both are hidden.
                        if (widget.today.isCompleted) {
                            ViewUtils.showView(widgetView.findViewById<ImageView>(R.id.habit_completed_check))
                            ViewUtils.showView(widgetView.findViewById<ImageView>(R.id.habit_completed_circle))
                            ViewUtils.makeInvisible(widgetView.findViewById<ImageView>(R.id.icon))
                        } else {
                            ViewUtils.hideView(widgetView.findViewById<ImageView>(R.id.habit_completed_check))
                            ViewUtils.hideView(widgetView.findViewById<ImageView>(R.id.habit_completed_circle))
                            ViewUtils.showView(widgetView.findViewById<ImageView>(R.id.icon))
                        }


                        widgetView.findViewById<TextView>(R.id.title).setText(widget.title)
                        // A completed habit shows the fixed completed text instead of the widget's
                        // own subtitle.
                        if (widget.today.isCompleted) {
                            widgetView.findViewById<TextView>(R.id.subtitle).setText(widgetView.getResources().getString(R.string.habit_completed_subtitle))
                        } else {
                            widgetView.findViewById<TextView>(R.id.subtitle).setText(widget.subtitle)
                        }

                        // Loops over the day child views and reads widget.days at the same index,
                        // so days must have at least as many entries as there are child views.
                        val weekDayOffset = AppContext.firstDayOfWeek()
                        for (day in 0..(widgetView.findViewById<LinearLayout>(R.id.days).childCount - 1)) {
                            val dayWidget = widget.days[day]

                            val dayBoxLayout = widgetView.findViewById<LinearLayout>(R.id.days).getChildAt(day)
                            val completedCheck = dayBoxLayout.findViewById<ImageView>(R.id.completed_check)
                            val completedCircle = dayBoxLayout.findViewById<ImageView>(R.id.completed_circle)

                            // Completed days get their circle tinted with the habit colour, read
                            // through widgetView.widget, which was assigned above to the same
                            // widget.
                            if (dayWidget.isCompleted) {
                                completedCircle.setColorFilter(ContextCompat.getColor(widgetView.context, widgetView.widget.habit.type.colorResId), PorterDuff.Mode.SRC_ATOP)
                                ViewUtils.showView(completedCheck)
                                ViewUtils.showView(completedCircle)
                            } else {
                                ViewUtils.hideView(completedCheck)
                                ViewUtils.hideView(completedCircle)
                            }

                            val label = widgetView.findViewById<LinearLayout>(R.id.days).getChildAt(day).findViewById<TextView>(R.id.label)
                            // DateUtils numbers days 1 (Sunday) to 7 (Saturday), and the offset
                            // rotates the labels. With offset 2, position 0 gives (0+2−1)%7+1 = 2
                            // (Monday) and position 6 gives (6+1)%7+1 = 1 (Sunday). Only the first
                            // two letters are kept, so "Monday" becomes "Mo".
                            label.text = DateUtils.getDayOfWeekString((day + weekDayOffset - 1) % 7 + 1, DateUtils.LENGTH_LONG).substring(0, 2)
                            // Today's label uses the primary text colour, and every other day uses
                            // the muted day-label colour.
                            if (dayWidget.day.isToday()) {
                                label.setTextColor(ContextCompat.getColor(widgetView.context, R.color.fg_text_primary))
                            } else {
                                label.setTextColor(ContextCompat.getColor(widgetView.context, R.color.habit_day_label))
                            }

                            val dayProgress = widget.days[day]
                            val dayLayout = widgetView.findViewById<LinearLayout>(R.id.days).getChildAt(day)
                            val background = ContextCompat.getColor(widgetView.context, widget.habit.type.colorResId)
                            run{
                                val progressBar = dayLayout.findViewById<CircularProgressBar>(R.id.habit_progress_bg)
                                // The background ring is full when this day's day-of-week matches
                                // any preferred day's dayIndex, and empty otherwise, so both must
                                // use the same numbering.
                                if (widget.habit.preferredDays.map { it.dayIndex }.contains(dayProgress.day.getDayOfWeek())) {
                                    progressBar.setProgress(100f)
                                } else {
                                    progressBar.setProgress(0f)
                                }
                            }
                            run {
                                // The committed ring shows totalPercent in the habit colour passed
                                // through withAlpha with 30. The ring below it shows
                                // currentPercent in the full colour.
                                val progressBar = dayLayout.findViewById<CircularProgressBar>(R.id.habit_progress_commited)
                                progressBar.setProgress(dayProgress.totalPercent)
                                progressBar.setColor(ViewUtils.withAlpha(background, 30))
                            }
                            run {
                                val progressBar = dayLayout.findViewById<CircularProgressBar>(R.id.habit_progress)
                                progressBar.setColor(background)
                                progressBar.setProgress(dayProgress.currentPercent)
                            }

                            // The listener receives the card, the widget and the day's index so it
                            // can tell which day was tapped.
                            widgetView.findViewById<LinearLayout>(R.id.days).getChildAt(day).setOnClickListener(DayClickListener(widgetView, widget, day))
                        }

                        when (widget.habit.type) {
                            HabitType.STEPS -> {
                                val callToAction = widgetView.findViewById<ConstraintLayout>(R.id.call_to_action)
                                // The click listener is attached whether or not the call to action
                                // ends up visible.
                                ViewUtils.setOnClickListener(callToAction, CallToActionClickListener(widgetView))
                                // The call to action is only shown while the Google Fit connection is not enabled
                                val shouldHide = AppContext.getBoolean("google_fit.connection_enabled", false)
                                if (shouldHide) {
                                    ViewUtils.hideView(widgetView.findViewById<ConstraintLayout>(R.id.call_to_action))
                                } else {
                                    ViewUtils.showView(widgetView.findViewById<ConstraintLayout>(R.id.call_to_action))
                                }
                                // When the call to action is hidden, the divider takes the
                                // expanded top margin; when it is shown, the margin is 0.
                                widgetView.findViewById<View>(R.id.divider).updateLayoutParams<ConstraintLayout.LayoutParams> {
                                    topMargin = if (shouldHide) widgetView.resources.getDimension(R.dimen.habit_widget_divider_margin_top_expanded).toInt() else 0
                                }
                            }
                            else -> {
                                // Non-STEPS habits never show the call to action, so the divider
                                // always gets the expanded margin.
                                ViewUtils.hideView(widgetView.findViewById<ConstraintLayout>(R.id.call_to_action))
                                widgetView.findViewById<View>(R.id.divider).updateLayoutParams<ConstraintLayout.LayoutParams> {
                                    topMargin = widgetView.resources.getDimension(R.dimen.habit_widget_divider_margin_top_expanded).toInt()
                                }
                            }
                        }
                    } else {
                        // Hiding the unused cards keeps a card from an earlier, longer list from
                        // staying on screen.
                        ViewUtils.hideView(widgetView)
                    }
                }
    }

    companion object

}
