/*
 * A RecyclerView adapter that draws one bar per GraphDataItem. Subclasses supply the graph type,
 * the largest value and the selection. Each bind scales its bar against that maximum and gives the
 * bar at selectedPosition the primary colour.
 */
package app.activityhistory.graph

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import platform.app.common.BaseApplication
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus

/**
 * The history graph: one bar per item, its height the item's value for the graph type against the
 * largest one. A tap on a bar goes out on ActivityHistoryBus.onGraphItemClicked.
 */
abstract class ActivityHistoryGraphItem : RecyclerView.Adapter<ActivityHistoryGraphItem.BarViewHolder>() {

    /**
     * Read on every bind; replacing it redraws nothing until the adapter is notified.
     */
    var items: List<GraphDataItem> = listOf()

    /** -1: no bar selected. */
    var selectedPosition: Int = -1

    abstract fun getGraphType(): Int

    abstract fun setGraphType(type: Int)

    abstract fun getMaxValue(): Float

    abstract fun setSelected(selected: Boolean)

    abstract fun isSelected(): Boolean

    fun setType(type: Int) = setGraphType(type)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarViewHolder =
            BarViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_activity_history_graph_item, parent, false))

    override fun onBindViewHolder(holder: BarViewHolder, position: Int) {
        val item = items[position]
        val type = getGraphType()
        val max = getMaxValue()
        val value = item.valueFor(type)
        val context = holder.itemView.context
        val fullHeight = context.resources.getDimensionPixelSize(R.dimen.activity_history_graph_bar_height)
        // The height is proportional to the maximum: with a 200 px full height, a value of 30
        // against a max of 60 gives 100 px. A max of 0 or less gives a flat bar instead of a
        // division by zero.
        holder.bar.layoutParams.height = if (max > 0) Math.round(fullHeight * value / max) else 0
        holder.bar.requestLayout()
        holder.bar.setBackgroundColor(if (position == selectedPosition) BaseApplication.getPrimaryColor(context) else 0xFFB0B0B0.toInt())
        holder.value.text = item.labelFor(type)
        // Day and short month name, such as "5 Mar".
        holder.date.text = item.activity.dayText.value + " " + item.activity.monthText.value
        holder.itemView.setOnClickListener {
            // The position is read when the bar is tapped, not when it was bound, because items
            // can move. A holder that is no longer in the adapter reports NO_POSITION, and the tap
            // is dropped.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                ActivityHistoryBus.onGraphItemClicked.g.b(adapterPosition)
            }
        }
    }

    class BarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bar: View = view.findViewById(R.id.graph_bar)
        val value: TextView = view.findViewById(R.id.graph_value)
        val date: TextView = view.findViewById(R.id.graph_date)
    }
}
