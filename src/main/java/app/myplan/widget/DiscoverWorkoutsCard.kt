/*
 * Builds its label and click handling once in init. The navigator comes from the activity
 * component, so the card must be created with a FragmentActivity context or the cast fails. reload
 * does nothing, because the card's content never changes.
 */
package app.myplan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.R
import app.di.ComponentProvider

/**
 * The discover-workouts card of the "My plan" page: a tap opens the workouts library.
 */
class DiscoverWorkoutsCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val cardPresenter = CardPresenter()

    init {
        addView(TextView(context).apply { setText(R.string.discover_workouts) })
        val navigator = ComponentProvider.getComponent(context).activityComponent(context as FragmentActivity).navigator
        setOnClickListener { navigator.openWorkoutOverview() }
    }

    fun reload() {
    }
}
