/*
 * Adapter delegate that inflates the activity list item layout, lets itemBinder create the view
 * holder from it and binds ActivityListItem data into that holder.
 */
package app.activity.listitem

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.listitem.model.ActivityListItem
import app.activity.widget.listitem.ActivityListItemViewHolder
import app.activity.widget.listitem.ItemBinder
import app.common.extensions.inflate
import app.common.recyclerview.adapter.AdapterDelegate
import app.common.recyclerview.adapter.ListItem
import app.resources.ids.R

class ActivityListAdapter(private val itemBinder: ItemBinder<ActivityListItem>) : AdapterDelegate {
    /**
     * The cast throws if itemBinder returns any other holder type; bindViewHolder likewise
     * requires every item to be an ActivityListItem.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = itemBinder.create(parent.inflate(R.layout.view_holder_activity_list_item)) as ActivityListItemViewHolder
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: ListItem) = (viewHolder as ActivityListItemViewHolder).bind(item as ActivityListItem)
}
