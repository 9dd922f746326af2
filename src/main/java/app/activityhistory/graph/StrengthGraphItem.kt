/*
 * Holds a strength graph's selected type index and its selected flag. getMaxValue returns one of
 * seven per-metric maxima, chosen by that index. Each maximum is folded over the items' valueFor
 * results, starting from 0.
 */
package app.activityhistory.graph

class StrengthGraphItem : ActivityHistoryGraphItem() {

    companion object {
        // the largest value the selector picks from the graph's items, never below 0
        fun maxValue(graph : StrengthGraphItem, selector: (ActivityHistoryGraphItemStrength) -> Float): Float {
                // Every item must be an ActivityHistoryGraphItemStrength, or the cast throws. For
                // example, values 3, -1 and 5 give 5, and an empty list gives 0.
                return graph.items.fold(0f){maxValue, element ->
                    val value = selector(element as ActivityHistoryGraphItemStrength)
                    if(value > maxValue){value} else {maxValue}}
        }
    }

    private var type: Int = 0
    override fun getGraphType(): Int = type


    override fun setGraphType(type : Int) { this.type = type
    }

    /**
     * Each maximum is computed on first read and then cached, so items changed after that read are
     * not reflected.
     */
    private val reps by lazy {maxValue(this) {it.valueFor(3) }}
    private val weight by lazy {maxValue(this) {it.valueFor(0) }}
    private val duration by lazy {maxValue(this) {it.valueFor(1) }}
    private val distance by lazy {maxValue(this) {it.valueFor(2) }}
    private val rest by lazy {maxValue(this) {it.valueFor(5) }}
    private val sets by lazy {maxValue(this) {it.valueFor(4) }}
    private val calories by lazy {maxValue(this) {it.valueFor(6) }}


    /**
     * Index 0 is weight, 1 duration, 2 distance, 3 reps, 4 sets, 5 rest and 6 calories; any other
     * type gives 0.
     */
    override fun getMaxValue(): Float {
        return when(type){
            0 -> weight
            1 -> duration
            2 -> distance
            3 -> reps
            4 -> sets
            5 -> rest
            6 -> calories
            else -> 0f
        }
    }

    private var selected = false

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected(): Boolean = selected
}
