/*
 * Fills each history row's values text in two steps. The holder writes one line per activity with
 * its kcal and its minutes and seconds. Binding then puts the entry's name, when there is one, in
 * front as the first line.
 */
package app.history.view

import activity.planning.sync.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.history.adapter.ActivityHistoryListAdapter
import app.history.adapter.HistoryViewHolder

/** Rows of the day history: the exercise's name, its kcal and duration. */
class DayHistoryListAdapter : ActivityHistoryListAdapter() {

    override fun createViewHolder(view: View): HistoryViewHolder = object : HistoryViewHolder(view) {
        override fun bindActivities(activities: List<Activity>) {
            itemView.findViewById<TextView>(R.id.values).text = activities.joinToString("\n") {
                val seconds = it.duration.totalSeconds
                // Example: 80 kcal over 125 seconds gives "80 kcal  2:05"; %02d pads single-digit
                // seconds with a zero.
                String.format("%d kcal  %d:%02d", it.kcal, seconds / 60, seconds % 60)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Must run first, since the name is prepended to whatever text the row holds after this
        // binding.
        super.onBindViewHolder(holder, position)
        val name = items[position].entry.name
        // With a null name the row keeps only the text the superclass binding left.
        if (name != null) {
            val values = holder.itemView.findViewById<TextView>(R.id.values)
            values.text = name + "\n" + values.text
        }
    }
}
