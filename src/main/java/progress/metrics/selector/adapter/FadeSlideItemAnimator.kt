/*
 * Changes only how added rows enter; removals, moves and changes keep DefaultItemAnimator's
 * handling.
 */
package progress.metrics.selector.adapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A row added fades in while sliding down into place; the rest animate as usual.
 */
class FadeSlideItemAnimator : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val result = super.animateAdd(holder)
        // The row starts half its height above its place, e.g. -50 px for a 100 px row; a row with
        // height 0 gets no slide.
        holder.itemView.translationY = -holder.itemView.height / 2f
        holder.itemView.animate().translationY(0f).setDuration(addDuration).start()
        return result
    }
}
