/*
 * Fills the card from the presenter: reload shows the loading view, then zips three reads from
 * presenter.dayFactory (events, day infos and plan-instance days, for DAYS days from now) into one
 * list that goes to WeekDiaryListUpdater, and registers for empty-state clicks. reload begins with
 * the same call on presenter.subscriptions that onPause makes, and that object also collects every
 * load and name lookup made here. Nothing in this class calls reload or onPause, so the code
 * holding the widget must. showItems, showLoading and the empty-state methods are the view side
 * the presenter is given in the initializer.
 */
package velrato.android.virtuagym.structure.presentation.widget.weekschedule.view

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.R
import app.common.list.ListItem
import app.common.util.ViewUtils
import app.di.ComponentProvider
import app.fit.client.structure.presentation.screen.diary.list.model.DiaryDayInfoItem
import app.fit.client.structure.presentation.screen.diary.list.model.DiaryEventItem
import app.fit.client.structure.presentation.screen.diary.list.model.DiaryItem
import app.measure.Timestamp
import app.ui.emptystate.WeekDiaryItemsCombiner
import i.a.a.a.a.f.x.weekdiary.presentation.WeekDiaryListUpdater
import i.a.a.a.a.f.x.weekdiary.presentation.WeekDiaryPresenter
import i.a.a.a.a.f.x.weekdiary.widget.WeekDiaryBusClickListener
import i.a.a.a.a.f.x.weekdiary.widget.WeekDiaryItemClickBinder
import i.a.a.a.a.f.x.weekdiary.widget.WeekDiaryOpenCalendarListener

/**
 * The week diary card of the "My plan" page: the plan days and planned activities of the coming
 * week, or an empty state. Its calendar button opens the diary at today.
 */
class WeekDiaryWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
        WeekDiaryPresenter.WeekDiaryView {

    val presenter = WeekDiaryPresenter()
    private val items: LinearLayout
    private val loading: View
    private val emptyState: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_week_diary, this, true)
        items = findViewById(R.id.week_diary_items)
        loading = findViewById(R.id.week_diary_loading)
        emptyState = findViewById(R.id.week_diary_empty_state)
        // The context must be a FragmentActivity; inflating the widget under any other context
        // throws ClassCastException here.
        ComponentProvider.getComponent(context).activityComponent(context as FragmentActivity).inject(this)
        presenter.view = this
        findViewById<View>(R.id.week_diary_calendar).setOnClickListener(WeekDiaryOpenCalendarListener(this))
        emptyState.setOnClickListener(WeekDiaryBusClickListener(this))
    }

    /** The page paused: its loads stop. */
    fun onPause() {
        presenter.subscriptions.b()
    }

    /** Loads the days from today on; a tap on the empty state leads to the workouts library. */
    fun reload() {
        presenter.subscriptions.b()
        showLoading()
        val factory = presenter.dayFactory
        val today = Timestamp.now()
        // zip emits only after all three reads succeed; if one fails, the combiner never runs.
        presenter.subscriptions.a(ViewUtils.async(rx.Single.zip(factory.eventSource.getEvents(today, DAYS),
                factory.dayInfoSource.getDayInfos(today, DAYS), factory.dayInfoSource.getDaysOfPlanInstances(today, DAYS),
                WeekDiaryItemsCombiner<List<DiaryEventItem>, List<DiaryDayInfoItem>, Map<Long, Int>, Any>(factory, DAYS))) {
            // The combiner's output is typed Any; the cast checks only that it is a List, not the
            // element type.
            @Suppress("UNCHECKED_CAST")
            WeekDiaryListUpdater(presenter).invoke(it as List<ListItem>)
        })
        presenter.subscriptions.a(presenter.weekDiaryBus.subscribeToEmptyStateClicks(z2.t.b<Void> {
            presenter.navigator.openWorkoutOverview()
        }))
    }

    override fun showItems(list: List<ListItem>) {
        // Rebuilt from scratch, so each call replaces the rows rather than appending.
        items.removeAllViews()
        val binder = WeekDiaryItemClickBinder(this)
        for (item in list) {
            // Every item must be a DiaryItem; any other ListItem throws ClassCastException.
            val diaryItem = item as DiaryItem
            if (diaryItem.firstOfDay) {
                // A header row with the abbreviated weekday and date, in the device locale, goes
                // above each day's first item.
                items.addView(row(DateUtils.formatDateTime(context, diaryItem.timestamp.getMillis(),
                        DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)))
            }
            val text = when (item) {
                is DiaryDayInfoItem -> resources.getString(R.string.week_diary_plan_day, item.planDay)
                is DiaryEventItem -> eventText(item, resources.getString(R.string.training_exercise_label, item.activity.definitionRemoteId))
                else -> ""
            }
            val row = row(text).apply { setOnClickListener { binder.onItemClicked(item) } }
            if (item is DiaryEventItem) {
                // The exercise definition's name from activitydef, once read.
                presenter.subscriptions.a(ViewUtils.async(ComponentProvider.getComponent(context).activityDefinitionRepository()
                        .findByRemoteId(item.activity.definitionRemoteId).map { it.name }) { row.text = eventText(item, it) })
            }
            items.addView(row)
        }
        items.visibility = View.VISIBLE
    }

    private fun eventText(item: DiaryEventItem, name: String): String = resources.getString(
            if (item.activity.done) R.string.week_diary_activity_done else R.string.week_diary_activity, name)

    private fun row(text: String): TextView =
            (LayoutInflater.from(context).inflate(R.layout.view_week_diary_item, items, false) as TextView).also { it.text = text }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun showEmptyState() {
        items.removeAllViews()
        emptyState.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        emptyState.visibility = View.GONE
    }

    companion object {
        /** The days the card shows, today first. */
        const val DAYS = 7
    }
}
