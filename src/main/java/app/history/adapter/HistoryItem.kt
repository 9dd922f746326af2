/*
 * Pairs a history entry with a label flag, which stays null until the adapter sets it, and a label
 * built on first access.
 */
package app.history.adapter

import app.activityhistory.model.ActivityHistoryItem as HistoryEntry

class HistoryItem(
    val entry: HistoryEntry,
    var showLabel: Boolean? = null
) {

    val label: String by lazy { labelFor(this) }

}
