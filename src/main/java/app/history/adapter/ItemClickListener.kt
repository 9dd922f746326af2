/*
 * The position is read at the moment of the tap rather than at binding time, so a row that has
 * moved reports where it is now.
 */
package app.history.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus

/** A tap on a history row goes out on ActivityHistoryBus.onListItemClicked with its position. */
class ItemClickListener(private val holder: HistoryViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.adapterPosition
        // A holder reports NO_POSITION during a layout change or after removal; such taps are
        // dropped.
        if (position != RecyclerView.NO_POSITION) {
            ActivityHistoryBus.onListItemClicked.g.b(position)
        }
    }
}
