/*
 * Shows history entries as rows, using each entry's id as the row's stable id. A subclass builds
 * the view holder that fills in the activities. onBindViewHolder fills the day and month text and
 * an optional note card. It also works out once per item whether to show the month label, and
 * colours the date with the holder's primary colour when the row's adapter position equals
 * selectedPosition. items and selectedPosition are plain vars, and setting them does not notify
 * the adapter.
 */
package app.history.adapter

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.R
import app.common.utils.hide
import app.ui.viewutils.inflate
import app.common.utils.show
import kotlinx.android.synthetic.main.view_holder_activity_history_list_item.view.*

abstract class ActivityHistoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<HistoryItem> = listOf()
    // Starts at -1 and is compared with holder.adapterPosition during binding to choose the
    // highlighted date colours.
    var selectedPosition: Int = -1

    init {
        // Stable ids rely on getItemId, which returns entry.id, so two entries with the same id
        // would clash.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].entry.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_activity_history_list_item)
        return createViewHolder(view)
    }

    abstract fun createViewHolder(view: View): HistoryViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException unless the holder came from createViewHolder, which always
        // returns a HistoryViewHolder.
        holder as HistoryViewHolder

        val item = items[position]
        // The month label is shown when the following entry lies in another month.
        if (item.showLabel == null) {
            if (position < itemCount - 1) {
                val previous = items[position + 1]
                item.showLabel = !item.entry.date.isSameMonth(previous.entry.date)
            } else {
                item.showLabel = false
            }
        }

        val selected = selectedPosition

        // A fresh listener is set on every bind, so it always refers to this holder.
        holder.itemView.setOnClickListener(ItemClickListener(holder))

        // Uses the holder's live adapter position rather than the position argument.
        if (selected == holder.adapterPosition) {
            holder.itemView.date_month.setTextColor(holder.primaryColor.color)
            holder.itemView.date_day.setTextColor(holder.primaryColor.color)
        } else {
            holder.itemView.date_month.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.fg_text_tertiary))
            holder.itemView.date_day.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.fg_text_primary))
        }

        if (item.showLabel == true) {
            holder.itemView.label.text = item.label
            holder.itemView.divider.show()
        } else {
            holder.itemView.divider.hide()
        }

        val activityEntry = item.entry

        holder.itemView.date_day.text = activityEntry.dayText.value
        holder.itemView.date_month.text = activityEntry.monthText.value
        holder.bindActivities(activityEntry.activities)

        val note = activityEntry.note
        // A null or empty note hides the card, and the old note text stays in the hidden view.
        if (note.isNullOrEmpty()) {
            holder.itemView.note_card.hide()
        } else {
            holder.itemView.note_card.show()
            holder.itemView.note_text.text = note
        }
    }
}
