/*
 * A vertical list of StrengthSetView2 rows that edits the sets of an ActivityEditableData in
 * place. The view acts as every row's listener, so a row's edits come back here with the row's
 * index and are written into the matching set. Focus changes are posted rather than applied at
 * once.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.activity.editor.strength.DeferredSetFocus
import app.activity.editor.strength.StrengthSetView2
import app.activity.editor.strength.StrengthViewTrimmer
import app.activity.instruction.Instruction
import app.measure.Weight
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData

/**
 * The strength sets of the activity editor: one [StrengthSetView2] row per set of [data]. Row
 * edits write into the activity's sets; removing a set rebinds the rows and trims the surplus.
 */
class ActivityEditorStrengthView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), StrengthSetView2.Listener {

    /**
     * Exposed to Java as a plain field; null until setData runs.
     */
    @JvmField
    var data: ActivityEditableData? = null

    /** Called with the set index when a row's rest is tapped. */
    var restClickListener: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /** Shows a row per set and focuses the row of [selectedSet]. */
    fun setData(data: ActivityEditableData, selectedSet: Int) {
        this.data = data
        bindRows()
        // Posted so that focusing runs after this call returns, once the rows bound above are in
        // the view.
        post(DeferredSetFocus(this, selectedSet))
    }

    /** Binds the existing rows to the current sets, adds missing rows, then trims surplus ones. */
    fun bindRows() {
        val editable = data ?: return
        val sets = editable.sets
        for (i in sets.indices) {
            // getChildAt returns null past the last child. With 3 rows and 5 sets, rows 0 to 2 are
            // rebound and rows 3 and 4 are appended in order.
            val row = getChildAt(i) as StrengthSetView2?
            if (row == null) {
                addView(StrengthSetView2(context, i, sets, editable.activityDefinition.usesWeights, this))
            } else {
                row.sets = sets
                row.bindSet(i)
            }
        }
        post(StrengthViewTrimmer(this))
    }

    private fun set(i: Int): Instruction = data!!.sets[i]

    override fun onCloseClicked(i: Int) {
        val editable = data ?: return
        // The last remaining set cannot be closed.
        if (editable.sets.size <= 1) return
        editable.activity.sets = editable.sets.filterIndexed { index, _ -> index != i }.toMutableList()
        bindRows()
    }

    override fun onRestClicked(i: Int) {
        restClickListener?.invoke(i)
    }

    override fun onSetEditDone(i: Int) {
        // Moves focus only when a next row exists; finishing the last row leaves focus where it
        // is.
        if (i + 1 < childCount) {
            post(DeferredSetFocus(this, i + 1))
        }
    }

    override fun onSetFocused(i: Int) {}

    override fun onSetValueChanged(i: Int, i2: Int) {
        set(i).quantity = i2
    }

    override fun onWeightChanged(i: Int, weight: Weight) {
        set(i).weight = weight
    }

    override fun onWeightFocused(i: Int) {}
}
