/*
 * Adds spacing pixels below every list item except the last, or below the last as well when
 * includeLast is set. It does this by comparing each child's adapter position with a cutoff.
 */
package app.common.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(
    private val spacing: Int,
    private val includeLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = parent.adapter!!.itemCount
        val itemPosition = parent.getChildAdapterPosition(view)
        // With 5 items the cutoff is 4, so positions 0 to 3 get spacing; includeLast raises the
        // cutoff to 5.
        val lastPosition = (if (includeLast) itemCount else itemCount - 1)

        if (itemPosition < lastPosition) {
            outRect.bottom = spacing
        }
    }
}
