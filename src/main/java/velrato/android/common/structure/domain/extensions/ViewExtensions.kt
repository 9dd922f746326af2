/*
 * Adds a component lookup for views and a drawable tint. SRC_IN keeps the drawable's transparency
 * and replaces its colours with the given one.
 */
@file:JvmName("ViewExtensions")

package velrato.android.common.structure.domain.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import app.common.util.ViewUtils

/** The activity component of the activity the view is shown in. */
fun View.activityComponent(): Any = ViewUtils.getComponent(this)

/** Colours the drawable's shape with the given colour. */
fun Drawable.tint(color: Int) {
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
