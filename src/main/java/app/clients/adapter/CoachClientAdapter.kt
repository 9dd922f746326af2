/*
 * Shows coach clients in a RecyclerView, with one TextView per row holding the client's full name.
 * Taps go to a ViewHolderClickListener with the item, its current position and the view. The list
 * grows only through addAll, and DIFF lets the adapter update only the rows that changed.
 */
package app.clients.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clients.model.ClientItem
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * The coach's clients, one name per row; a tap goes to the listener.
 */
class CoachClientAdapter(private val selectable: Boolean, private val listener: ViewHolderClickListener) :
        ListAdapter<ClientItem, CoachClientAdapter.ClientViewHolder>(DIFF) {

    var items: List<ClientItem> = emptyList()

    interface ViewHolderClickListener {
        fun onClick(item: ClientItem, itemIndex: Int, view: View)
    }

    fun addAll(more: List<ClientItem>) {
        // Plus builds a new list rather than changing the old one; ListAdapter ignores a submitted
        // list that is the same instance as its current one, so this is what lets each addAll
        // reach the diff.
        items = items + more
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder =
            ClientViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coach_client, parent, false) as TextView)

    override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.client.fullName
        holder.name.setOnClickListener { listener.onClick(item, holder.adapterPosition, it) }
    }

    class ClientViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ClientItem>() {
            override fun areItemsTheSame(oldItem: ClientItem, newItem: ClientItem) = oldItem.client.userId == newItem.client.userId
            override fun areContentsTheSame(oldItem: ClientItem, newItem: ClientItem) = oldItem.client == newItem.client
        }
    }
}
