/*
 * Adds view helpers for visibility, window layout flags, padding, margins and clipping. It also
 * adds shortcuts to the application component and an Rx subscription that logs errors.
 * @file:JvmName lets Java call them as static methods of ViewExtensions.
 */
@file:JvmName("ViewExtensions")

package velrato.android.common.structure.data.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import app.di.AppComponent
import app.di.ComponentProvider
import app.data.rx.OnErrorLogException
import app.ui.viewutils.getStatusBarHeight
import rx.Subscription
import rx.functions.Action1

/** Takes the view out of the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Hides the view but keeps its place in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Lets the view's window draw behind the status and navigation bars. */
@Suppress("DEPRECATION")
fun View.fullWindow() {
    // The flags are OR-ed into the current ones, so any flags set earlier stay set.
    systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
}

/** Keeps the view's content clear of a translucent status bar: its top padding is the bar's height. */
fun View.translucentStatusBar() {
    // Replaces the top padding rather than adding to it, so calling this twice gives the same
    // padding.
    setPadding(paddingLeft, getStatusBarHeight(resources), paddingRight, paddingBottom)
}

/** Cuts the given percentage off the bottom of what the view draws. */
fun View.setBottomCutOutByPercentage(percentage: Int = 10) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Uses integer arithmetic on the current size each time the outline is asked for. A
            // 250 px tall view at 10 keeps 225 px; at 95 px tall, 950 / 100 is 9, leaving 86.
            outline.setRect(0, 0, view.width, view.height - view.height * percentage / 100)
        }
    }
    clipToOutline = true
}

/** In a window drawn under the status bar, the view keeps the bar's height below it. */
fun View.setBottomMarginIfUnderStatusBar() {
    // Params without margins leave the view unchanged; otherwise any earlier bottom margin is
    // replaced.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = getStatusBarHeight(resources)
    layoutParams = params
}

/** The application component. */
fun Activity.syncComponent(): AppComponent = ComponentProvider.getComponent(this as Context)

/** The application component. */
fun getAppComponent(activity: Activity): AppComponent = ComponentProvider.getComponent(activity as Context)

/** Subscribes for the side effects of the chain; an error goes to onError and is logged. */
fun <T> z2.j<T>.subscribeSafely(onError: Action1<Throwable>): Subscription =
        subscribe(Action1<T> { }, Action1<Throwable> { error ->
            OnErrorLogException().call(error)
            onError.call(error)
        })

/** Takes the view out of the layout. */
fun View.gone() {
    visibility = View.GONE
}
