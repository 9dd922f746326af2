/*
 * Holds two bus keys as static Java fields. ITEM_KEY is typed with graph events, and
 * GRAPH_ITEM_KEY with adapter events.
 */
package app.activityhistory.model

import app.activityhistory.view.adapter.HistoryAdapter
import app.activityhistory.view.graph.ActivityHistoryGraph
import app.base.Bus

class ActivityHistoryKeys : Bus() {
    companion object {
        @JvmField
        val ITEM_KEY = z2.z.a.r<ActivityHistoryGraph.Event>()
        @JvmField
        val GRAPH_ITEM_KEY = z2.z.a.r<HistoryAdapter.Event>()

    }
}
