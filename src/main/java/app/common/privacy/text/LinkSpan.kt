/*
 * Runs the given action on a tap. It sets underline or bold on the paint according to the link
 * style.
 */
package app.common.privacy.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable part of a text, drawn underlined or bold by [style].
 */
class LinkSpan(private val action: () -> Unit, private val style: PrivacyStatementText.LinkStyle) : ClickableSpan() {

    override fun onClick(widget: View) = action()

    /**
     * Does not call the superclass, so the paint keeps its normal colour and not the link colour.
     * Underline is switched off for every style except UNDERLINE.
     */
    override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = style == PrivacyStatementText.LinkStyle.UNDERLINE
        if (style == PrivacyStatementText.LinkStyle.BOLD) {
            paint.typeface = Typeface.create(paint.typeface, Typeface.BOLD)
        }
    }
}
