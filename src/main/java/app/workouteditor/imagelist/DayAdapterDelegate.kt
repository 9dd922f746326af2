/*
 * Creates and binds the numbered day tiles of the workout editor. Each bind stores the
 * WorkoutEditorDayItem on the holder, sets a click listener on the container and shows the day
 * number. A highlighted day gets white text on a solid accent-color fill. Any other day gets the
 * primary text color on a border drawable whose stroke takes the accent color.
 */
package app.workouteditor.imagelist

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterDelegate
import app.common.list.ListItem
import app.res.ViewIds
import app.ui.viewutils.dpToPx
import app.ui.viewutils.inflate
import velrato.android.common.structure.presentation.widget.image.SquareImageView
import velrato.android.virtuagym.pro.sweatequityfit.R

internal class DayAdapterDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = parent.inflate(R.layout.view_holder_workout_editor_day)
        return DayViewHolder(v)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as DayViewHolder
        val dayItem = item as WorkoutEditorDayItem
        // This is reassigned on every bind because a recycled holder may previously have shown
        // another day.
        viewHolder.dayItem = dayItem

        val v = viewHolder.itemView
        val container = v.findViewById<RelativeLayout>(ViewIds.container)
        container.setOnClickListener(DayOnClickListener(viewHolder))

        val number = v.findViewById<TextView>(ViewIds.number)
        number.text = dayItem.number.toString()

        // Both branches set the text color and the background, so a recycled holder never keeps
        // the previous day's look.
        if (dayItem.highlighted) {
            v.findViewById<TextView>(ViewIds.number).setTextColor(Color.WHITE)
            val layers = v.findViewById<SquareImageView>(ViewIds.color_background)
            layers.setBackgroundColor(viewHolder.accentColor.color)
        } else {
            v.findViewById<TextView>(ViewIds.number).setTextColor(ContextCompat.getColor(v.context, R.color.fg_text_primary))
            // The cast below needs a GradientDrawable, but a highlighted bind replaces the
            // background with a plain color. Resetting the border resource first makes the cast
            // work again.
            v.findViewById<SquareImageView>(ViewIds.color_background).setBackgroundResource(R.drawable.workout_editor_day_border)

            // Color the border with the accent color.
            val layerDrawable = v.findViewById<SquareImageView>(ViewIds.color_background).background as GradientDrawable
            val context = v.context
            val borderWidth = 1.dpToPx(context)
            layerDrawable.setStroke(borderWidth, viewHolder.accentColor.color)
        }
    }

}
