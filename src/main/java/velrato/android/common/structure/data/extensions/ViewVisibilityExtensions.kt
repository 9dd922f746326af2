/*
 * Adds small view helpers that Java can call as ViewVisibilityExtensions. setOnClick replaces any
 * earlier click listener, and applyText with null shows empty text.
 */
@file:JvmName("ViewVisibilityExtensions")

package velrato.android.common.structure.data.extensions

import android.view.View
import android.widget.TextView

fun View.visible() {
    visibility = View.VISIBLE
}

fun TextView.applyText(text: String?) {
    this.text = text
}

/** Hides the scroll bars; the view still scrolls. */
fun View.hideScroll() {
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
}

fun View.setOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}
