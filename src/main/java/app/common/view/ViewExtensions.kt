/*
 * Top-level view helpers: clamp, dp conversion and navigation bar height forward to
 * app.ui.viewutils, and getYOnScreen reads the view's screen position.
 */
package app.common.view

import android.app.Activity
import android.content.Context
import android.view.View
import app.ui.viewutils.dpToPx as uiDpToPx

/** View measures the player's sheet setup reads. */
fun clamp(value: Float, min: Float, max: Float): Float = app.ui.viewutils.clamp(value, min, max)

fun Int.dpToPx(context: Context): Int = uiDpToPx(context)

fun getNavigationBarHeight(activity: Activity): Int = app.ui.viewutils.getNavigationBarHeight(activity)

/** The view's top on the screen, in pixels. */
fun View.getYOnScreen(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // Index 1 of the screen location is y; index 0 would be x.
    return location[1]
}
