/*
 * Adds Java-callable view helpers for showing, hiding and fading views, and a shortcut to the
 * application component, which callers must cast.
 */
@file:JvmName("SelectorExtensions")

package velrato.android.common.structure.domain.extensions

import android.app.Activity
import android.view.View
import android.view.animation.AlphaAnimation
import app.di.ComponentProvider
import progress.metrics.selector.adapter.HideOnAnimationEndListener

/** The application component, which injects the screens that are not tied to a feature. */
fun Activity.injector(): Any = ComponentProvider.getComponent(this)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/** Fades the view out, then takes it out of the layout. */
fun View.fadeOut() {
    val animation = AlphaAnimation(1f, 0f)
    // The fade lasts 200 ms. The alpha animation changes only how the view is drawn, not its alpha
    // property, so the listener is what makes the end state stick.
    animation.duration = 200
    animation.setAnimationListener(HideOnAnimationEndListener(this))
    startAnimation(animation)
}
