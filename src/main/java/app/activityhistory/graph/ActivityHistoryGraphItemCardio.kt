/*
 * Wraps one cardio history item as a graph point. It exposes a label and a value for each graph
 * type index, and CardioGraphItem reads those values to find the graph's maxima.
 */
package app.activityhistory.graph

import app.activityhistory.model.ActivityHistoryItem
import app.util.formatNumber

class ActivityHistoryGraphItemCardio(item: ActivityHistoryItem) : GraphDataItem(item) {
    /**
     * The cast throws a ClassCastException for non-cardio items, so only cardio items may be
     * wrapped here.
     */
    private val data  = item.typeData as ActivityHistoryItem.CardioTypeData
    // the values are assigned lazily so they don't all have to be computed when the item
    // is created
    private val speed  by lazy {data.speed.value}
    private val duration by lazy {data.duration.toFloat()}
    private val distance by lazy {data.distance.value}
    private val pace by lazy {data.pace.getValue().toFloat()}



    override fun labelFor(type: Int): String = when (type) {
        0 -> data.label
        1 -> formatNumber(speed)
        2 -> formatNumber(duration)
        3 -> formatNumber(distance)

        else -> ""
    }

    /**
     * Indexes 0 to 3 give pace, speed, duration and distance, matching CardioGraphItem; any other
     * index gives 0.
     */
    override fun valueFor(type: Int): Float = when (type) {
        0 -> pace
        1 -> speed
        2 -> duration
        3 -> distance
        else -> 0f
    }

}
