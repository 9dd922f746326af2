/*
 * Creates and binds the add-day tile of the workout editor's day list. Binding ignores the list
 * item. It attaches a click listener built from the holder to the square image and strokes that
 * image's gradient background with the holder's accent color.
 */
package app.workouteditor.imagelist

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterDelegate
import app.common.list.ListItem
import app.res.ViewIds
import app.ui.viewutils.dpToPx
import app.ui.viewutils.inflate
import velrato.android.common.structure.presentation.widget.image.SquareImageView
import velrato.android.virtuagym.pro.sweatequityfit.R

internal class AddDayAdapterDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = parent.inflate(R.layout.view_holder_workout_editor_add_day)
        return AddDayViewHolder(v)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as AddDayViewHolder
        val v = viewHolder.itemView
        val layers = v.findViewById<SquareImageView>(ViewIds.color_background)
        // A new listener is set on every bind, which replaces any listener left from an earlier
        // bind of a recycled holder.
        layers.setOnClickListener(AddDayOnClickListener(viewHolder))

        // Color the border with the accent color.
        val layerDrawable = v.findViewById<SquareImageView>(ViewIds.color_background).background as GradientDrawable
        val context = v.context
        // A width of 1 dp, converted with the view's context.
        val borderWidth = 1.dpToPx(context)
        layerDrawable.setStroke(borderWidth, viewHolder.accentColor.color)
    }

}
