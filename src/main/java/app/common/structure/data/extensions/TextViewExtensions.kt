/*
 * Java calls this as TextViewExtensions.bindText(view, value). Null and empty text both hide the
 * view.
 */
@file:JvmName("TextViewExtensions")

package app.common.structure.data.extensions

import android.view.View
import android.widget.TextView

/** Shows the text, or hides the view when there is none. */
fun TextView.bindText(value: CharSequence?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}
