/*
 * Each holder reads the club's primary color from the component once, at creation, for its
 * subclasses to use when binding.
 */
package app.history.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import activity.planning.sync.Activity
import app.di.ComponentProvider
import app.model.color.ClubColor

/** A row of an exercise's history list; subclasses show the activities' values. */
abstract class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val primaryColor: ClubColor = ComponentProvider.getComponent(view.context).primaryColor()

    abstract fun bindActivities(activities: List<Activity>)
}
