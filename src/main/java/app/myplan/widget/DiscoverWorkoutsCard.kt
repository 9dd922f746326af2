package app.myplan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The discover-workouts card of the "My plan" page. It has no content of its own yet, so it stays empty.
 */
class DiscoverWorkoutsCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val cardPresenter = CardPresenter()

    fun reload() {
    }
}
