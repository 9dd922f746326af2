/*
 * Small view and Rx helpers. The file name annotation lets Java callers reach them as static
 * methods of CommonViewExtensions, with the receiver as the first argument.
 */
@file:JvmName("CommonViewExtensions")

package app.common.extensions

import android.text.Html
import android.view.View
import android.widget.TextView
import app.data.rx.OnErrorLogException
import rx.Subscription
import rx.functions.Action1

/** Fades the view to the given opacity. */
fun View.fadeTo(alpha: Float, durationMillis: Long = 200L) {
    // No start() is needed: the view's animator runs on its own from the next frame.
    animate().alpha(alpha).setDuration(durationMillis)
}

/** Shows the text with its HTML formatting (bold and the like). */
fun TextView.setFormattedText(formatted: String) {
    text = Html.fromHtml(formatted, Html.FROM_HTML_MODE_LEGACY)
}

fun View.setOnClick(action: () -> Unit) {
    // The clicked view is dropped, and the action gets no argument.
    setOnClickListener { action() }
}

/** Hands the result to onSuccess; an error is logged. */
fun <T> z2.j<T>.subscribeOnSuccess(onSuccess: (T) -> Any?): Subscription =
        subscribe(Action1<T> { onSuccess(it) }, OnErrorLogException())
