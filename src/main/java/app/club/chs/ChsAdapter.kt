/*
 * Binds club home items, tiles and banners alike, to one TextView layout. Only ChsText items are
 * drawn, and a click on a clickable one asks the ChsNavigator to open its link.
 */
package app.club.chs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.club.chs.model.ChsText
import app.navigation.ChsNavigator
import app.ui.list.ListItem

/** The club home's tiles and banners; a click opens the item's link through the navigator. */
class ChsAdapter(private val navigator: ChsNavigator) : RecyclerView.Adapter<ChsAdapter.Holder>() {

    var items: List<ListItem> = emptyList()
        set(value) {
            field = value
            // Every new list redraws all rows, since no diff is computed.
            notifyDataSetChanged()
        }

    /**
     * Null keeps the layout's own text colour; a value set later applies only to rows bound
     * afterwards, because setting it triggers no redraw.
     */
    var textColor: Int? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_chs_text, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position] as? ChsText ?: return
        holder.text.text = item.text
        holder.text.setTypeface(null, if (item.bold) Typeface.BOLD else Typeface.NORMAL)
        textColor?.let { holder.text.setTextColor(it) }
        holder.text.setOnClickListener { if (item.clickable) navigator.open(item.link) }
    }
}
