package app.extensions

import android.content.Context

/** The height of the system navigation bar in pixels, 0 where there is none. */
fun Context.getNavigationBarHeight(): Int = app.ui.viewutils.getNavigationBarHeight(this)
