/*
 * Forwards the row to onItemLongClicked on the activity's presenter. The adapter's long-press
 * handler returns true, so no tap follows the press.
 */
package app.progress.detail.view

import app.progress.detail.adapter.ProgressDetailAdapter
import app.progress.detail.adapter.ProgressDetailItem

/**
 * A long press on a measurement goes to the presenter, which starts selecting.
 */
class ItemLongClickListener(private val activity: ProgressDetailActivity) : ProgressDetailAdapter.OnItemLongClickListener {

    override fun onItemLongClicked(item: ProgressDetailItem) = activity.presenter.onItemLongClicked(item)
}
