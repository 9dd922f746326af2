/*
 * Set to horizontal in its initializer, which runs after the superclass reads the XML attributes,
 * so any orientation given in XML is overridden.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The row of the kcal card's bars, shared out evenly by weight. */
class HistoryCardItemContainer(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
