/*
 * Kotlin extensions that mirror ViewUtils helpers. The view component lookups delegate to
 * ViewUtils.getComponent, and the styling helpers apply the app's primary colour, a row divider or
 * a tint.
 */
package app.common.utils

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import platform.app.common.BaseApplication

/** The activity component of the activity. */
fun getComponent(activity: Activity): Any =
        ComponentProvider.getComponent(activity).activityComponent(activity as FragmentActivity)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE, so the view also leaves the layout.
    visibility = View.GONE
}

/** Shows the view: the active one of a pair. */
fun activate(view: View) = view.show()

/** Hides the view: the inactive one of a pair. */
fun deactivate(view: View) = view.hide()

/** The activity component of the activity the view is shown in. */
fun View.getComponent(): app.di.ActivityComponent = app.common.util.ViewUtils.getComponent(this)

/**
 * Another name for getComponent().
 */
fun View.component(): app.di.ActivityComponent = getComponent()

fun View.setOnClick(listener: View.OnClickListener) = setOnClickListener(listener)

/** The button in the app's primary colour. */
fun FloatingActionButton.setupFab() {
    backgroundTintList = ColorStateList.valueOf(BaseApplication.getPrimaryColor(context))
}

/** Rows divided by a line. */
fun RecyclerView.setupRecyclerView() {
    // Every call adds another decoration, so calling this twice draws two lines between rows.
    // VERTICAL means lines between rows stacked top to bottom.
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

/** Colours the drawable's shape with the colour. */
fun Drawable.tintDrawable(color: Int) {
    // SRC_IN keeps the drawable's alpha and replaces its colours, so the shape is filled with the
    // given colour.
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
