/*
 * Adds a click shortcut, a checkbox tint and an application component lookup.
 */
package velrato.android.common.structure.domain.extensions

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import app.di.ComponentProvider
import platform.app.common.BaseApplication

/** The application component that builds the activity's screens. */
fun injector(activity: Activity): Any = ComponentProvider.getComponent(activity)

/** A tap on the view runs the action. */
fun View.setOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Ticks the box in the club's primary colour. */
fun CompoundButton.setupCheckbox() {
    // Uses one colour for every state, so checked and unchecked boxes share the same tint.
    buttonTintList = ColorStateList.valueOf(BaseApplication.getPrimaryColor(context))
}
