/*
 * The per-bar data that ActivityHistoryGraphItem scales and labels, keyed by the chosen graph
 * type.
 */
package app.activityhistory.graph

import app.activityhistory.model.ActivityHistoryItem

/** One bar of an exercise's history graph: a value and its label per graph type. */
abstract class GraphDataItem(val activity: ActivityHistoryItem) {
    abstract fun labelFor(type: Int): String

    abstract fun valueFor(type: Int): Float
}
