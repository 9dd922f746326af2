/*
 * Sets a click listener that ignores the clicked view and runs the action, replacing any earlier
 * listener.
 */
package velrato.android.common.structure.util.view

import android.view.View

/** A tap on the view runs the action. */
fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}
