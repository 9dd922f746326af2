/*
 * Hosts the my plan home page: a habits header, a weekly habits overview and four widget cards,
 * acting as the view for both HabitsPresenter and WidgetPresenter. onCreate injects the presenter
 * and color, onViewCreated styles the header and sets presenter.view, and onResume registers five
 * sync bus subscriptions on the presenter before refreshing the view and widgets. onPause and
 * onDestroyView both clear the fragment's, the presenter's and each widget's subscription
 * containers, so each resume starts from empty containers.
 */
package app.myplan.habits

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.common.collections.Lists
import app.common.dialog.text.TextDialog
import app.common.view.ViewUtils
import app.di.ComponentProvider
import app.habits.introduction.HabitsIntroductionDialog
import app.habits.model.HabitType
import app.habits.weekoverview.presenter.HabitsWeekOverviewSubscriber
import app.measure.Timestamp
import app.model.color.ClubColor
import app.myplan.habits.presenter.HabitsCompletedAction
import app.myplan.habits.presenter.HabitsPresenter
import app.myplan.habits.presenter.HabitsSubscribeAction
import app.myplan.habits.presenter.HabitWeekSubscriber
import app.myplan.habits.presenter.SyncErrorAction
import app.myplan.habits.presenter.SyncServiceStateAction
import app.myplan.habits.presenter.SyncStateAction
import app.myplan.habits.presenter.SyncTypeAction
import app.sync2.SyncBus
import app.sync2.ClubType
import app.widget.presenter.WidgetPresenter
import velrato.android.virtuagym.pro.sweatequityfit.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_home_my_plan.*

@Suppress("SpreadOperator")
class HabitsMyPlanFragment : Fragment(), HabitsPresenter.HabitsView, WidgetPresenter.WidgetView {

    // Set by injection in onCreate; its view field is assigned in onViewCreated, which onResume
    // relies on when it calls presenter.view.
    @Inject lateinit var presenter: HabitsPresenter
    // Kept apart from the presenter's container and holds only what this fragment adds itself,
    // such as the delayed action from onViewCreated.
    private val subscriptions = z2.a0.b()

    // Written only by markHidden and onBecomeVisible and read by isViewVisible; it starts false,
    // so the page reports hidden until onBecomeVisible runs.
    private var isVisible = false

    @Inject lateinit var primaryColor: ClubColor
    // Assigned only in showHabitsIntroduction while an activity is attached; reading it earlier
    // throws UninitializedPropertyAccessException.
    lateinit var habitsIntroductionDialog: HabitsIntroductionDialog

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the presenter and the primary color
        ComponentProvider.getComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_my_plan, container, false)
    }

    override fun onDestroyView() {
        // The home pager destroys the view of a page it never resumed nor pauses, so whatever the
        // page started stops here too.
        dropSubscriptions()
        // super runs last so the synthetic view references used in dropSubscriptions still
        // resolve.
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        dropSubscriptions()
    }

    // Reached from both onPause and onDestroyView, so a page can pass through it twice before its
    // next resume; it reads the child widgets from the view, so it needs the view to still exist.
    private fun dropSubscriptions() {
        subscriptions.b()
        presenter.subscriptions.b()
        habits_week_overview.presenter.subscriptions.b()
        week_diary_widget.onPause()
        challenge_card.presenter.subscriptions.b()
        discover_workouts.cardPresenter.subscriptions.b()
        nutrition_plan_card.presenter.subscriptions.b()
    }

    override fun onResume() {
        super.onResume()
        // Depends on onViewCreated having already set presenter.view.
        presenter.view.hideRefreshIndicator()
        presenter.onResumed()
        // These registrations go into the presenter's container, which onPause clears, so every
        // resume adds them again without keeping earlier ones.
        presenter.subscriptions.a(presenter.syncBus.subscribe(SyncBus.stateObservable, SyncStateAction(presenter)))
        presenter.subscriptions.a(
            presenter.syncBus.subscribe(SyncBus.typeObservable, SyncTypeAction(presenter, ClubType.ACTIVITY))
        )
        presenter.subscriptions.a(
            presenter.syncBus.subscribe(SyncBus.serviceStateObservable, SyncServiceStateAction(0, presenter))
        )
        presenter.subscriptions.a(presenter.syncBus.subscribe(SyncBus.errorObservable, SyncErrorAction(presenter)))
        presenter.subscriptions.a(
            presenter.syncBus.subscribe(SyncBus.serviceResultObservable, SyncServiceStateAction(1, presenter))
        )
        // The view update and widget reload run only after all five sync subscriptions are in
        // place.
        presenter.updateView()
        reloadWidgets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBarBackground = status_bar_background
        val layoutParams = statusBarBackground.layoutParams as ConstraintLayout.LayoutParams
        // The strip is as tall as the system status bar, so the club color fills exactly the area
        // behind it.
        layoutParams.height = ViewUtils.getStatusBarHeight(resources)
        status_bar_background.layoutParams = layoutParams
        status_bar_background.setBackgroundColor(primaryColor.getColor())

        // The delayed action sits in this fragment's subscriptions, so pausing or losing the view
        // within 200 ms drops it before it runs.
        subscriptions.a(ViewUtils.runDelayed(HabitsDelayAction(this), 200L))
        arc_background_color.setBackgroundColor(primaryColor.getColor())
        swipe_refresh.setOnRefreshListener(HabitsRefreshListener(this))
        // Set last, once the header views are styled; from here on presenter callbacks reach this
        // fragment.
        presenter.view = this
    }

    // Puts the toolbar in place as the support action bar titled my plan; it does nothing when
    // detached and expects the host to be an AppCompatActivity.
    private fun setupScrollView() {
        val activity = activity
        if (activity != null) {
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(toolbar)
            val ab = appCompatActivity.supportActionBar
            if (ab != null) {
                ab.setTitle(R.string.my_plan)
            }
        }
    }

    override fun reloadWidgets() {
        val overviewPresenter = habits_week_overview.presenter
        // With habits, the overview is shown and the current week is loaded into the overview
        // presenter's container, which dropSubscriptions clears; without habits it is only hidden.
        if (overviewPresenter.clubFeatures.hasHabits()) {
            overviewPresenter.view.show()
            val subscription = ViewUtils.subscribe(
                ViewUtils.applySchedulers(overviewPresenter.habitWeekInteractor.loadForWeek(Timestamp.now())),
                HabitsWeekOverviewSubscriber(overviewPresenter)
            )
            overviewPresenter.subscriptions.a(subscription)
        } else {
            overviewPresenter.view.hide()
        }
        // The other four widgets are reloaded whether or not the club has habits.
        week_diary_widget.reload()
        challenge_card.reload()
        discover_workouts.reload()
        nutrition_plan_card.reload()
    }

    override fun hideRefreshIndicator() {
        swipe_refresh.setRefreshing(false)
    }

    // showHabitsHeader and hideHabitsHeader mirror each other: the header replaces the toolbar and
    // the two top margins follow it.
    override fun showHabitsHeader() {
        ViewUtils.hide(toolbar)
        ViewUtils.show(habits_title)
        ViewUtils.show(habits_arc)
        ViewUtils.show(arc_background_color)
        setSwipeRefreshMargin(showHabitsHeader = true)
        setWeekDiaryMargin(showHabitsHeader = true)
    }

    override fun hideHabitsHeader() {
        ViewUtils.show(toolbar)
        ViewUtils.hide(habits_title)
        ViewUtils.hide(habits_arc)
        ViewUtils.hide(arc_background_color)
        setSwipeRefreshMargin(showHabitsHeader = false)
        setWeekDiaryMargin(showHabitsHeader = false)
    }

    private fun setSwipeRefreshMargin(showHabitsHeader: Boolean) {
        // With the header shown and a status bar of 63 px, swipe_refresh gets a 63 px top margin;
        // hiding the header sets it back to 0.
        val startMargin = if (showHabitsHeader) ViewUtils.getStatusBarHeight(resources) else 0
        with(swipe_refresh.layoutParams as ConstraintLayout.LayoutParams) {
            // setMargins overwrites all four margins, so any side or bottom margin from the layout
            // becomes 0, and the params are assigned back so the view is laid out again.
            setMargins(0, startMargin, 0, 0)
            swipe_refresh.layoutParams = this
        }
    }

    private fun setWeekDiaryMargin(showHabitsHeader: Boolean) {
        // The keyline1 dimension is cut to whole pixels by toInt, so 16.8 px becomes 16.
        val startMargin = if (showHabitsHeader) resources.getDimension(R.dimen.keyline1).toInt() else 0
        with(week_diary_widget.layoutParams as ConstraintLayout.LayoutParams) {
            setMargins(0, startMargin, 0, 0)
            week_diary_widget.layoutParams = this
        }
    }

    override fun markHidden() {
        isVisible = false
    }

    override fun onBecomeVisible() {
        isVisible = true
        // The pager can call this before onCreate has injected the presenter; then only the flag
        // is recorded and the updates are skipped.
        if (this::presenter.isInitialized) {
            presenter.updateView()
            presenter.onBecameVisible()
        }
    }

    override fun isViewVisible(): Boolean {
        return isVisible
    }

    override fun resetScroll() {
        // The synthetic reference is null while no view exists, so the action bar setup and the
        // scroll to the top run only on a created view.
        if (scroll_view != null) {
            setupScrollView()
            scroll_view.scrollTo(0, 0)
        }
    }

    override fun onSectionScrolled(section: Int) {
        // Nothing
    }

    override fun onSectionChanged(section: Int) {
        // Nothing
    }

    override fun showMessage(message: String) {
        // Nothing
    }

    override fun showHabitsIntroduction() {
        val dialogCallback = object : TextDialog.Callback {
            // A positive click enables the steps, cardio and strength habits together and adds the
            // combined subscription to the presenter's container, so pausing the page clears it as
            // well.
            override fun onPositiveClick(dialog: Dialog?) {
                val habitInteractor = presenter.habitInteractor
                val habits = arrayOf(
                    habitInteractor.enable(habitInteractor.habitFactory.create(HabitType.STEPS)),
                    habitInteractor.enable(habitInteractor.habitFactory.create(HabitType.CARDIO)),
                    habitInteractor.enable(habitInteractor.habitFactory.create(HabitType.STRENGTH))
                )
                val enableHabits = ViewUtils.merge(Lists.of(*habits))
                    .d(HabitsCompletedAction(presenter))
                    .b(HabitsSubscribeAction(presenter))
                presenter.subscriptions.a(ViewUtils.subscribe(enableHabits, HabitWeekSubscriber(presenter)))
                dialog?.dismiss()
            }
        }
        // Without an attached activity no dialog is shown and habitsIntroductionDialog stays
        // unassigned.
        activity?.let {
            habitsIntroductionDialog = HabitsIntroductionDialog(dialogCallback)
            habitsIntroductionDialog.show(it.supportFragmentManager.beginTransaction(), "habit_introduction")
        }
    }
}
