/*
 * A ListAdapter over equipment items whose submitted lists are diffed by Diff. Equal technical
 * names count as the same item and data equality as unchanged content, so only changed rows
 * rebind.
 */
package ui.activity.equipment

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import activity.detail.equipment.EquipmentItem

/** Lists an exercise's equipment by name. */
class EquipmentAdapter : ListAdapter<EquipmentItem, EquipmentAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Each row is a bare TextView built in code, with no layout inflation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position).name
    }

    object Diff : DiffUtil.ItemCallback<EquipmentItem>() {
        override fun areItemsTheSame(oldItem: EquipmentItem, newItem: EquipmentItem) = oldItem.technicalName == newItem.technicalName
        override fun areContentsTheSame(oldItem: EquipmentItem, newItem: EquipmentItem) = oldItem == newItem
    }
}
