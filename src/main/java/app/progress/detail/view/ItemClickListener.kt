/*
 * Adapter tap listener that forwards the row to the activity's presenter. The presenter opens the
 * value for editing, or toggles the row's selection in edit mode.
 */
package app.progress.detail.view

import app.progress.detail.adapter.ProgressDetailAdapter
import app.progress.detail.adapter.ProgressDetailItem

/**
 * A tap on a measurement goes to the presenter.
 */
class ItemClickListener(private val activity: ProgressDetailActivity) : ProgressDetailAdapter.OnItemClickListener {

    override fun onItemClicked(item: ProgressDetailItem) = activity.presenter.onItemClicked(item)
}
