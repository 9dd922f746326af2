/*
 * Creates and binds rows for ActivityListItem entries in a delegated RecyclerView adapter.
 * Creation inflates the layout and passes the view to the injected factory, and binding casts both
 * the holder and the item and hands the item to the holder.
 */
package app.workouteditor.imagelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterDelegate
import app.common.list.ListItem
import app.ui.viewholder.ActivityListItemViewHolder
import app.ui.viewholder.ViewHolderFactory
import app.ui.viewutils.inflate
import app.workouteditor.activitylist.ActivityListItem
import velrato.android.virtuagym.pro.sweatequityfit.R

internal class ActivityListAdapterDelegate(
    private val itemFactory: ViewHolderFactory<ActivityListItem>
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = parent.inflate(R.layout.view_holder_activity_list_item)
        // The factory's result is cast here because bindViewHolder later casts every holder it
        // receives to this type.
        return itemFactory.bindView(v) as ActivityListItemViewHolder
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ActivityListItemViewHolder
        val activityItem = item as ActivityListItem
        viewHolder.bind(activityItem)
    }

}
