/*
 * Paints toolbars and other views in the primary colour from BaseApplication. A receiver typed as
 * Toolbar picks the Toolbar overload, which replaces the background; other views keep their
 * background drawable and only tint it.
 */
package velrato.android.common.structure.ui.extensions

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import platform.app.common.BaseApplication

/** The toolbar in the club's primary colour. */
fun Toolbar.applyBrand() {
    setBackgroundColor(BaseApplication.getPrimaryColor(context))
}

/** The view's background tinted with the club's primary colour. */
fun View.applyBrand() {
    // A view with no background shows no colour.
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(BaseApplication.getPrimaryColor(context)))
}
