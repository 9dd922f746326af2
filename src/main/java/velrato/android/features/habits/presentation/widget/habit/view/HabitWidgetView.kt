/*
 * Inflates the card layout into itself and wires the title button to the listener with the bound
 * habit. Callers set widget and listener after construction. Both are read only at the moment of a
 * tap, so they can change later.
 */
package velrato.android.features.habits.presentation.widget.habit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.habits.model.Habit
import app.measure.Timestamp
import velrato.android.features.habits.R
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget

/**
 * One habit's card of the week overview. Its header opens the habit; its days open the diary.
 */
class HabitWidgetView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Must be assigned before the title is tapped; reading it unassigned throws.
     */
    lateinit var widget: HabitWidget
    var listener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_habit_widget, this, true)
        findViewById<View>(R.id.title_button).setOnClickListener { listener?.onHabitClicked(widget.habit) }
    }

    interface Listener {
        fun onHabitClicked(habit: Habit)
        fun onDayClicked(day: Timestamp)
    }
}
