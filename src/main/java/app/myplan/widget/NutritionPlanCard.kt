/*
 * Keeps a CardPresenter like the other cards. reload does nothing, so the page can call it along
 * with the rest.
 */
package app.myplan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The nutrition plan card of the "My plan" page. It has no content of its own yet, so it stays empty.
 */
class NutritionPlanCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val presenter = CardPresenter()

    fun reload() {
    }
}
