/*
 * Reads one history item's strength values for each graph type.
 */
package app.activityhistory.graph

import app.activityhistory.model.ActivityHistoryItem
import app.util.formatNumber

/**
 * A strength bar; the types are those the history screen's strength filters choose:
 * 0 reps, 1 duration, 2 volume, 3 largest weight, 4 estimated one-rep max, 5 intensity, 6 kcal.
 */
class ActivityHistoryGraphItemStrength(item: ActivityHistoryItem) : GraphDataItem(item) {
    /**
     * The cast fails for an item whose type data is cardio, so only strength items can be wrapped
     * here.
     */
    private val data = item.typeData as ActivityHistoryItem.StrengthTypeData

    /**
     * An unknown type gets an empty label, and valueFor gives it 0.
     */
    override fun labelFor(type: Int): String = if (type in 0..6) formatNumber(valueFor(type)) else ""

    override fun valueFor(type: Int): Float = when (type) {
        0 -> data.reps.toFloat()
        1 -> data.duration.toFloat()
        2 -> data.volume
        3 -> data.largestWeight
        4 -> data.estimatedOneRepMax
        5 -> data.intensity
        6 -> data.kcal.toFloat()
        else -> 0f
    }
}
