/*
 * Builds history rows for strength activities by flattening the sets of every activity into one
 * text line per set in the row's values view.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import activity.planning.sync.Activity
import android.view.View
import android.widget.TextView
import app.R
import app.activity.instruction.DurationUnit
import app.history.adapter.ActivityHistoryListAdapter
import app.history.adapter.HistoryViewHolder
import app.util.formatNumber

/** History rows of a strength exercise: one line per set, reps or seconds and the weight. */
class StrengthHistoryListAdapter : ActivityHistoryListAdapter() {

    override fun createViewHolder(view: View): HistoryViewHolder = object : HistoryViewHolder(view) {
        override fun bindActivities(activities: List<Activity>) {
            itemView.findViewById<TextView>(R.id.values).text = activities.flatMap { it.sets }.joinToString("\n") {
                val quantity = if (it.type == DurationUnit.SECONDS) "${it.quantity} s" else "${it.quantity} x"
                // A set of 12 repetitions reads "12 x" and a set of 30 seconds reads "30 s". The
                // weight and its lower-cased unit name follow only when the weight is above zero.
                if (it.weight.value > 0) "$quantity ${formatNumber(it.weight.value)} ${it.weight.unit.name.lowercase()}" else quantity
            }
        }
    }
}
