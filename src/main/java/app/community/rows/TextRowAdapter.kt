/*
 * Generic text list adapter: callers supply how each row reads and what a tap does, and setItems
 * replaces the shown rows with a copy and redraws them.
 */
package app.community.rows

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.list.ListItem

/**
 * The rows of the community's list screens, each shown as a line of text; a tap hands the row on.
 */
class TextRowAdapter(
    private val text: (ListItem) -> String,
    private val onClick: (ListItem) -> Unit
) : RecyclerView.Adapter<TextRowAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Readable from outside, but replaced only through setItems.
     */
    var rows: List<ListItem> = emptyList()
        private set

    fun setItems(items: List<ListItem>) {
        rows = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(parent.context)
        text.setPadding(32, 24, 32, 24)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = rows[position]
        holder.text.text = text(item)
        // Each bind sets a new listener that captures the current row, so a reused holder reports
        // the row it now shows.
        holder.text.setOnClickListener { onClick(item) }
    }
}
