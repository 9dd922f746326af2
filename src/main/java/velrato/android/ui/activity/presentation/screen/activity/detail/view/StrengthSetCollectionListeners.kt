/*
 * Click listeners for the tiles of a strength set collection. Each one forwards to the parent
 * view's listener, and only when that listener is set. Set tiles and rest tiles read their
 * position from the tag of the tapped view.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.view.View
import android.widget.LinearLayout
import app.activity.instruction.Instruction

// Tile taps of StrengthSetCollectionView; the tile's position is its tag.

/** A set tile: reports its position. */
class SetClickListener(private val parentView: StrengthSetCollectionView, val sets: List<Instruction>, val itemWidth: Int,
                       val singleItem: Boolean, val row: LinearLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must hold an Int, otherwise the cast throws.
        parentView.listener?.onSetClicked(v.tag as Int)
    }
}

/** A rest tile: reports the position of the set it follows. */
class RestClickListener(private val parentView: StrengthSetCollectionView, val sets: List<Instruction>, val itemWidth: Int,
                        val singleItem: Boolean, val row: LinearLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        // The rest tile's tag holds the position of the set it follows, not the tile's own
        // position.
        parentView.listener?.onRestClicked(v.tag as Int)
    }
}

/** The add tile. */
class AddSetClickListener(private val parentView: StrengthSetCollectionView) : View.OnClickListener {
    override fun onClick(v: View) {
        // No tag is read here, so the add tile needs none.
        parentView.listener?.onAddSetClicked()
    }
}

/** The empty rest tile beside the add tile: takes the tap and does nothing. */
object EmptyClickListener : View.OnClickListener {
    /**
     * A single shared object, so one instance serves every empty tile.
     */
    override fun onClick(v: View) {}
}
