/*
 * RecyclerView adapter for the measurement rows of the detail screen. The presenter pushes a fresh
 * list through items, and each bind copies a row's texts and selection state into the holder. Taps
 * and long presses go back out through the two listener interfaces, carrying the row's item.
 */
package app.progress.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import common.presentation.adapter.ListItem
import velrato.android.common.R

/**
 * The measurements of one metric, newest first; a selected row is highlighted.
 */
class ProgressDetailAdapter(private val clickListener: OnItemClickListener,
                            private val longClickListener: OnItemLongClickListener) : RecyclerView.Adapter<ProgressDetailAdapter.ViewHolder>() {

    /**
     * Each new list redraws every row.
     */
    var items: MutableList<ListItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface OnItemClickListener {
        fun onItemClicked(item: ProgressDetailItem)
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(item: ProgressDetailItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById(R.id.measurement_value)
        val date: TextView = view.findViewById(R.id.measurement_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_progress_detail_item, parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every entry must be a ProgressDetailItem, or this cast throws. The list is never null
        // here, since getItemCount reports 0 rows for a null list.
        val item = items!![position] as ProgressDetailItem
        holder.value.text = item.value
        holder.date.text = item.date
        holder.itemView.isActivated = item.selected
        holder.itemView.setOnClickListener { clickListener.onItemClicked(item) }
        holder.itemView.setOnLongClickListener {
            longClickListener.onItemLongClicked(item)
            // Returning true consumes the long press, so no tap is reported after it.
            true
        }
    }
}
