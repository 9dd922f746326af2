/*
 * A horizontal row of five equal-width set tiles, created once at construction. Each tile reports
 * its own fixed index to the single listener registered later. setInstruction fills one tile from
 * a set, and the presenter treats indexes past its last set as taps that add a set.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.activity.instruction.Instruction
import app.di.ComponentProvider
import app.measure.WeightUnit
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView

/** The five set tiles of the strength editor; a tap reports the tile's position. */
class StrengthSetContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnSetClickedListener {
        fun onSetClicked(position: Int)
    }

    /** The user's weight unit, for the empty slots. */
    var weightUnit: WeightUnit = ComponentProvider.getComponent(context).exerciseUser().getWeightUnit()
    private var listener: OnSetClickedListener? = null

    init {
        orientation = HORIZONTAL
        for (i in 0 until 5) {
            val tile = StrengthSetView(context)
            // i is a new value on each pass, so every tile reports its own index. The listener is
            // read at tap time, so it may be set after init.
            tile.setOnClickListener { listener?.onSetClicked(i) }
            addView(tile, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnSetClickedListener(listener: OnSetClickedListener) {
        this.listener = listener
    }

    /**
     * position must be 0 to 4, one of the tiles built in init.
     */
    fun setInstruction(position: Int, set: Instruction) {
        (getChildAt(position) as StrengthSetView).setInstruction(set)
    }
}
