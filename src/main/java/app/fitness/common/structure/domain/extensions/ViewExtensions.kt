/*
 * View helpers that tie the enabled flag to opacity, plus inflate, which builds a layout with this
 * group's layout parameters but leaves adding the view to the caller.
 */
package app.fitness.common.structure.domain.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Clickable and fully shown. */
fun View.enable() {
    isEnabled = true
    alpha = 1f
}

/** Not clickable and faded (to the given alpha, half by default). */
fun View.disable(fadedAlpha: Float?) {
    isEnabled = false
    alpha = fadedAlpha ?: 0.5f
}

fun getNavigationBarHeight(context: Context): Int = app.ui.viewutils.getNavigationBarHeight(context)

fun ViewGroup.inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)
