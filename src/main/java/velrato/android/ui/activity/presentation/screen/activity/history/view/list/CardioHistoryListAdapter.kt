/*
 * Builds history rows for cardio activities by writing one text line per activity into the row's
 * values view.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import activity.planning.sync.Activity
import android.view.View
import android.widget.TextView
import app.R
import app.history.adapter.ActivityHistoryListAdapter
import app.history.adapter.HistoryViewHolder
import app.util.formatNumber

/** History rows of a cardio exercise: duration, distance and speed. */
class CardioHistoryListAdapter : ActivityHistoryListAdapter() {

    override fun createViewHolder(view: View): HistoryViewHolder = object : HistoryViewHolder(view) {
        override fun bindActivities(activities: List<Activity>) {
            itemView.findViewById<TextView>(R.id.values).text = activities.joinToString("\n") {
                val seconds = it.duration.totalSeconds
                // Seconds become minutes and zero-padded seconds, so 125 gives 2:05. Distance and
                // speed follow, each with the lower-cased enum name of its unit and separated by
                // two spaces.
                String.format("%d:%02d", seconds / 60, seconds % 60) + "  " +
                        formatNumber(it.distance.value) + " " + it.distance.unit.name.lowercase() + "  " +
                        formatNumber(it.speed.value) + " " + it.speed.unit.name.lowercase()
            }
        }
    }
}
