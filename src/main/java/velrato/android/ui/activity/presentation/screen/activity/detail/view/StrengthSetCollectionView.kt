/*
 * Builds a two-row grid of strength-set tiles from an ActivityEditableData snapshot, with a row of
 * set tiles above a matching row of rest tiles. Each updateData call discards all children and
 * rebuilds both rows. Tile widths are derived from measuredWidth: editable mode reserves five
 * fixed slots, while read-only mode splits the width among the existing sets. An add tile fills
 * the next slot while editing with fewer than five sets. Click handling goes through listener
 * objects that receive this view, the set list and the row.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import velrato.android.activity.ui.resources.R
import app.activity.instruction.Instruction as StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import app.ui.viewutils.dpToPx
import velrato.android.common.structure.domain.extensions.hide
import app.ui.viewutils.inflate
import velrato.android.common.structure.domain.extensions.show

class StrengthSetCollectionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Callbacks for set, rest and add-set taps; positions are indexes into the current set list.
     */
    interface Listener {

        fun onSetClicked(position: Int)

        fun onRestClicked(position: Int)

        fun onAddSetClicked()
    }

    private var sets = listOf<StrengthSet>()
    /**
     * Replaced on every updateData call, so a listener passed as null clears any earlier one.
     */
    internal var listener: Listener? = null

    private var showWeights = true
    private var editable = true
    /**
     * Derived in updateData: taps stay enabled in read-only mode only while flowConfig.lockCount
     * is nonzero.
     */
    private var isClickAllowed = true

    /**
     * Converted on first access, because converting dp to px needs the context's display metrics.
     */
    private val dividerSpacingLazy: Lazy<Int> = lazy { 3.dpToPx(context) }
    private val dividerSpacing get() = dividerSpacingLazy.value

    init {
        orientation = VERTICAL
    }

    /**
     * Sizes come from measuredWidth, so the view must have been measured before updateData for
     * tiles to get real widths. With a 500 px width and 6 px dividers, editable tiles get (500 -
     * 24) / 5 = 95 px. Three read-only sets get (500 - 12) / 3 = 162 px.
     */
    private fun getItemWidth(amountOfSets: Int, dividerWidth: Int) =
        if (editable) {
            (measuredWidth - dividerWidth * 4) / 5
        } else {
            val totalDividersWidth = (amountOfSets - 1) * dividerWidth
            (measuredWidth - totalDividersWidth) / amountOfSets
        }

    @SuppressLint("SetTextI18n")
    fun updateData(activityEditableData: ActivityEditableData, listener: Listener?) {
        showWeights = activityEditableData.showWeights
        sets = activityEditableData.sets
        editable = !activityEditableData.flowConfig.readOnly
        // Computed before the early return for an empty list, so it is set even when no tiles are
        // built.
        isClickAllowed = editable || activityEditableData.flowConfig.lockCount != 0

        this.listener = listener
        // Clearing first keeps repeated calls from stacking old rows under the new ones.
        removeAllViews()
        if (sets.isNotEmpty()) {

            val setsLayout = LinearLayout(context)
            setsLayout.orientation = HORIZONTAL
            // The row height equals the editable slot width, so editable tiles are square.
            // Read-only tiles keep this height but may be wider.
            setsLayout.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (measuredWidth - dividerSpacing * 4) / 5)

            var itemWidth = getItemWidth(sets.size, dividerSpacing)
            // A lone read-only set fills the row and gets all four corners rounded.
            val singleItem = !editable && sets.size == 1

            // In editable mode only the fifth slot closes the row, because otherwise the add tile
            // follows. In read-only mode the last set closes it.
            sets.forEachIndexed { index, set ->
                val lastItem = index == 4 || (!editable && index == sets.size - 1)
                val setView = inflate(R.layout.widget_activity_edit_rectangle)
                val setViewLayoutParams = setView.layoutParams as LayoutParams
                setViewLayoutParams.width = itemWidth
                // Every tile keeps the divider margin except the last tile in the row, which ends
                // the row.
                if (!lastItem) {
                    setViewLayoutParams.marginEnd = dividerSpacing
                }
                setView.layoutParams = setViewLayoutParams
                setView.setBackgroundResource(when {
                    singleItem -> R.drawable.rectangle_rounded_all
                    index == 0 -> R.drawable.rectangle_rounded_start
                    lastItem -> R.drawable.rectangle_rounded_end
                    else -> R.drawable.rectangle
                })
                val amountView = setView.findViewById<TextView>(R.id.amount)
                amountView.text = "${set.quantity}${set.type.unit}"
                // The tag records the tile's index in sets for whatever handles the tap.
                setView.tag = index
                if (isClickAllowed) {
                    setView.setOnClickListener(SetClickListener(this, sets, itemWidth, singleItem, setsLayout))
                }
                if (showWeights) {
                    with(set.weight) {
                        // A weight of zero or less is shown as "-" but still carries its unit
                        // name.
                        val weight = if (value > 0) formattedValue else "-"
                        val weightUnit = resources.getString(unit.nameResId)
                        setView.findViewById<TextView>(R.id.label).text = "$weight $weightUnit"
                    }
                    setView.findViewById<TextView>(R.id.label).show()
                } else {
                    setView.findViewById<TextView>(R.id.label).hide()
                }
                setsLayout.addView(setView)
            }

            // Add the extra tile when there's space
            val nrSets = sets.size
            // This also caps the row at five slots, so five sets leave no room for an add tile.
            val showAddButton = editable && nrSets < 5
            if (showAddButton) {
                val setAddView = inflate(R.layout.widget_strength_set_collection_add)
                setAddView.setBackgroundResource(if (nrSets == 0) R.drawable.rectangle_rounded_all else R.drawable.rectangle_rounded_end)
                if (isClickAllowed) {
                    setAddView.setOnClickListener(AddSetClickListener(this))
                }
                // MATCH_PARENT width lets the add tile take whatever space is left after the
                // fixed-width set tiles.
                setsLayout.addView(setAddView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

            // Add the layout to the view
            addView(setsLayout)

            // Rest tab
            val restLayout = LinearLayout(context)
            restLayout.orientation = HORIZONTAL
            // This is half the set row's height. With a 95 px slot, the rest row is at least 47 px
            // tall.
            restLayout.minimumHeight = (measuredWidth - dividerSpacing * 4) / 5 / 2 // Always half the size of the smallest set

            itemWidth = getItemWidth(sets.size, dividerSpacing)
            val singleRestItem = !editable && sets.size == 1

            // Mirrors the set row tile for tile, using the same widths, margins and corner shapes,
            // so each rest sits under its set.
            sets.forEachIndexed { index, set ->
                val lastRestItem = index == 4 || (!editable && index == sets.size - 1)
                val restView = inflate(R.layout.widget_activity_edit_rest) as ConstraintLayout
                val setViewLayoutParams = restView.layoutParams as LayoutParams
                setViewLayoutParams.width = itemWidth
                if (!lastRestItem) {
                    setViewLayoutParams.marginEnd = dividerSpacing
                }
                restView.layoutParams = setViewLayoutParams
                restView.setBackgroundResource(when {
                    singleRestItem -> R.drawable.rectangle_rounded_all
                    index == 0 -> R.drawable.rectangle_rounded_start
                    lastRestItem -> R.drawable.rectangle_rounded_end
                    else -> R.drawable.rectangle
                })

                // The rest duration is the set's count followed by the short seconds suffix.
                val value = "${set.count}${resources.getString(R.string.duration_seconds_veryshort)}"
                restView.findViewById<TextView>(R.id.amount).text = value
                restView.findViewById<TextView>(R.id.amount).show()

                // Only the first rest tile shows the icon. The amount is re-anchored to the icon's
                // end when tiles are narrow: in every editable layout, or when five sets fill the
                // read-only row.
                if (index == 0) {
                    // Place the amount right after the icon when editable or the row is full
                    if (editable || sets.size == 5) {
                        // Cloning the tile's own constraints and clearing END before connecting
                        // START changes only the amount's horizontal anchor.
                        val cs = ConstraintSet()
                        cs.clone(restView)
                        cs.clear(R.id.amount, ConstraintSet.END)
                        cs.connect(R.id.amount, ConstraintSet.START, R.id.icon, ConstraintSet.END)
                        cs.applyTo(restView)
                    }

                    restView.findViewById<ImageView>(R.id.icon).show()
                } else {
                    restView.findViewById<ImageView>(R.id.icon).hide()
                }
                restView.tag = index
                if (isClickAllowed) {
                    restView.setOnClickListener(RestClickListener(this, sets, itemWidth, singleRestItem, restLayout))
                }

                restLayout.addView(restView)
            }

            // Add the extra tile when there's space
            if (showAddButton) {
                val restView = inflate(R.layout.widget_activity_edit_rest)
                restView.setBackgroundResource(if (sets.size == 0) R.drawable.rectangle_rounded_all else R.drawable.rectangle_rounded_end)
                // The placeholder under the add tile always gets EmptyClickListener, whatever
                // isClickAllowed says.
                restView.setOnClickListener(EmptyClickListener)
                restLayout.addView(restView)
            }

            // Add the layout to the view
            addView(restLayout)
        }
    }

    companion object
}
