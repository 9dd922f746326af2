/*
 * Extension helpers for views: visibility toggles, fades that forward to app.ui.viewutils with the
 * duration widened to Long, and click wrappers.
 */
package common.presentation.extensions

import android.os.SystemClock
import android.view.View
import app.ui.viewutils.fadeIn as uiFadeIn
import app.ui.viewutils.fadeOutToGone

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.fadeIn(durationMillis: Int) = uiFadeIn(durationMillis.toLong())

fun View.fadeOut(durationMillis: Int) = fadeOutToGone(durationMillis.toLong())

fun View.setOnClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/** Runs [action] on a click, then ignores further clicks for [delayMillis]. */
fun View.setOnDelayedClickListener(action: (View) -> Unit, delayMillis: Long) {
    // Lives in the listener's closure, so each view keeps its own time; 0 means no click has run
    // yet.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Example: with a delay of 500, clicks at 1000 and 1300 ms mean the second is dropped,
        // while a click at 1500 runs.
        if (lastClick == 0L || now - lastClick >= delayMillis) {
            lastClick = now
            action(it)
        }
    }
}
