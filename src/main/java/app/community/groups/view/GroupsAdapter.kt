/*
 * Shows each row of the groups page in a plain TextView. setItems swaps in a copy of the list,
 * onBindViewHolder picks each row's text by the row's type, and only the group cards row takes a
 * tap, which calls onGroupCardsClick.
 */
package app.community.groups.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.common.list.ListItem
import app.community.groups.view.compose.model.ComposeItem
import app.community.groups.view.groups.model.CommunityGroupsItem
import app.community.groups.view.groups.model.GroupCardsSource
import app.ui.messageitem.ErrorMessageItem
import app.ui.messageitem.StreamItem

/**
 * The groups page's rows, each shown as a line of text.
 */
class GroupsAdapter : RecyclerView.Adapter<GroupsAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var rows: List<ListItem> = emptyList()

    /** Runs when the row of the group cards is tapped. */
    var onGroupCardsClick: () -> Unit = {}

    fun setItems(items: MutableList<ListItem>) {
        // Copied, so later changes to the caller's list don't reach the adapter until the next
        // setItems.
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
        val context = holder.text.context
        val item = rows[position]
        // Group cards show their names joined by ", ", and other entries are skipped. An error
        // uses its string resource over its message. Unknown rows are blank.
        holder.text.text = when (item) {
            is CommunityGroupsItem -> item.groupItems.filterIsInstance<GroupCardsSource.GroupCard>().joinToString { it.name }
            is ComposeItem -> context.getString(R.string.social_compose)
            is StreamItem -> item.text
            is ErrorMessageItem -> item.errorCode?.let { context.getString(it) } ?: item.message
            else -> ""
        }
        // Cleared on other rows because holders are reused; otherwise a recycled cards holder
        // would keep the tap.
        holder.text.setOnClickListener(if (item is CommunityGroupsItem) View.OnClickListener { onGroupCardsClick() } else null)
    }
}
