/*
 * The view is its own presenter's target. init injects the component into it, hooks the presenter
 * to it and sets the tap, and the presenter then calls show, hide and showWeek. hide uses GONE, so
 * a hidden card takes no space. showWeek rebuilds the contents from the widgets each time.
 */
package app.habits.weekoverview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.R
import app.di.ComponentProvider
import app.habits.weekoverview.presenter.HabitsWeekOverviewPresenter
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget

/**
 * The "My plan" page's card of this week's habits: one line per habit with the days it was met.
 * A tap opens the habits week overview screen.
 */
class HabitsWeekOverviewView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
        HabitsWeekOverviewPresenter.WeekOverviewView {

    val presenter = HabitsWeekOverviewPresenter()

    init {
        orientation = VERTICAL
        // The context must be a FragmentActivity; any other context makes this cast throw.
        val component = ComponentProvider.getComponent(context).activityComponent(context as FragmentActivity)
        component.inject(this)
        presenter.view = this
        setOnClickListener { component.navigator.openHabitsOverview() }
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = GONE
    }

    override fun showWeek(widgets: List<HabitWidget>) {
        // Everything is removed first, so repeated calls replace the heading and the lines instead
        // of stacking them.
        removeAllViews()
        addView(TextView(context).apply { setText(R.string.habits_this_week) })
        widgets.forEach { widget ->
            val met = widget.days.count { it.isCompleted }
            addView(TextView(context).apply {
                text = resources.getString(R.string.habit_week_row, widget.title, met)
            })
        }
    }
}
