/*
 * All three calls run at once on a pull, so the indicator is hidden right away without waiting for
 * updateView's load.
 */
package app.myplan.habits

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pulling the page down loads it again.
 */
class HabitsRefreshListener(private val fragment: HabitsMyPlanFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.updateView()
        fragment.reloadWidgets()
        fragment.hideRefreshIndicator()
    }
}
