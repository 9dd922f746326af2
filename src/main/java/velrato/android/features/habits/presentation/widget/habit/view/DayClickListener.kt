/*
 * Forwards a tap on one day of a habit card to the card view's listener as that day's timestamp,
 * where day indexes widget.days; with no listener set, the tap is dropped.
 */
package velrato.android.features.habits.presentation.widget.habit.view

import android.view.View
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget

/**
 * A tapped day of a habit card goes to the card's listener with that day.
 */
class DayClickListener(
        private val widgetView: HabitWidgetView,
        private val widget: HabitWidget,
        private val day: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        widgetView.listener?.onDayClicked(widget.days[day].day)
    }
}
