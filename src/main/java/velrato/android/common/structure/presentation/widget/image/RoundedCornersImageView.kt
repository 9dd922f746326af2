/*
 * Clips the image to its outline, which is rebuilt from the view's current size with a 12dp
 * radius, so the rounding follows any resize.
 */
package velrato.android.common.structure.presentation.widget.image

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image clipped to a rectangle with rounded corners.
 */
class RoundedCornersImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        // Converted to pixels once: at density 2 it is 24 px.
        val radius = CORNER_RADIUS_DP * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this the outline would only shape the shadow, not clip the drawing.
        clipToOutline = true
    }

    private companion object {
        const val CORNER_RADIUS_DP = 12f
    }
}
