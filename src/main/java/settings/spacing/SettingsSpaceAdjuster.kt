package settings.spacing

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.getNavigationBarHeight
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity
import kotlinx.android.synthetic.main.activity_settings.*
import kotlin.math.max

/**
 * A [Runnable] that sizes the empty spacing view of the [SettingsActivity], so that it fills the height of the
 * scroll view that is left over by the visible settings views and the navigation bar.
 */
class SettingsSpaceAdjuster(
    private val activity: SettingsActivity
) : Runnable {

    /**
     * Relies on measured heights, so it must run after layout, for example when posted to a view;
     * before that the heights are zero.
     */
    override fun run() {
        // Calculate the total height of all visible views
        val totalCardHeight = SettingsActivity.getItems(activity).filter { it.visibility == View.VISIBLE }.sumOf { it.measuredHeight }
        val totalScrollViewHeight = activity.scroll_view.measuredHeight
        // This is negative when the visible views don't fit in the scroll view,
        // so it is clamped to zero below.
        val spaceBetweenCards = totalScrollViewHeight
            .minus(totalCardHeight)
            .minus(activity.getNavigationBarHeight())

        val layoutParams = activity.empty_spacing.layoutParams as ConstraintLayout.LayoutParams
        // Example: a 2000 px scroll view, 1500 px of cards and a 100 px navigation bar leave 400
        // px; 2100 px of cards gives 0.
        layoutParams.height = max(spaceBetweenCards, 0)
        // Assigning the params again makes the view request a new layout with the new height.
        activity.empty_spacing.layoutParams = layoutParams
    }
}
