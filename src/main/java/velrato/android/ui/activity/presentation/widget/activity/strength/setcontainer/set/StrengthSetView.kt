/*
 * A tile that inflates its layout into itself. It shows a set's value with the unit suffix and its
 * weight with the localized unit name, or a dash in each field for an empty slot.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.activity.instruction.Instruction

/** One set tile of the strength editor: the set's value with its unit, and its weight. */
class StrengthSetView(context: Context) : LinearLayout(context) {

    init {
        inflate(context, R.layout.widget_strength_set_tile, this)
    }

    /** A set with quantity 0 is an empty slot and shows dashes. */
    fun setInstruction(set: Instruction) {
        val empty = set.quantity == 0
        findViewById<TextView>(R.id.set_value).text = if (empty) "-" else "${set.quantity}${set.type.unit}"
        // The unit name comes from a string resource, so it follows the device's language.
        findViewById<TextView>(R.id.set_weight).text = if (empty) "-" else "${set.weight.formattedValue} ${context.getString(set.weight.unit.nameResId)}"
    }
}
