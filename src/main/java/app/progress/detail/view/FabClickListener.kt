/*
 * Forwards the click to addBodyMetric on the activity's presenter, which does nothing before the
 * first load.
 */
package app.progress.detail.view

import android.view.View

/**
 * The add button asks the presenter to add a value of the metric.
 */
class FabClickListener(private val activity: ProgressDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) = activity.presenter.addBodyMetric()
}
