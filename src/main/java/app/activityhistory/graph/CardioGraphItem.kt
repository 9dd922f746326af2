package app.activityhistory.graph

class CardioGraphItem : ActivityHistoryGraphItem() {
    companion object {
        // the largest value the selector picks from the graph's items, never below 0
        fun maxValue(graph : CardioGraphItem, selector: (ActivityHistoryGraphItemCardio) -> Float): Float {
            return graph.items.fold(0f){ maxValue, element ->
                val value = selector(element as ActivityHistoryGraphItemCardio)
                if(value > maxValue){value} else {maxValue}}
        }
    }

    private var type: Int = 0

    override fun getGraphType(): Int = type

    override fun setGraphType(type : Int) { this.type = type
    }
    // the values are assigned lazily so they don't all have to be computed when a CardioGraphItem
    // is created
    private val pace by lazy {maxValue(this) {it.valueFor(0)}}
    private val speed by lazy {maxValue(this) {it.valueFor(1)}}
    private val duration by lazy {maxValue(this) {it.valueFor(2)}}
    private val distance by lazy {maxValue(this) {it.valueFor(3)}}

    /**
     * Returns the cached maximum for the current graph type; for example type 2 gives the longest
     * duration, unknown types 0.
     */
    override fun getMaxValue(): Float {
        return when(type){
            0 -> pace
            1 -> speed
            2 -> duration
            3 -> distance
            else -> 0f
        }
    }

    private var selected = false

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected(): Boolean = selected
}
