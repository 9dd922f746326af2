/*
 * A list row that wraps one definition. Because checked is a var, the presenter can flip it in
 * place and move the same object between sections.
 */
package progress.metrics.selector.model

import common.presentation.adapter.ListItem
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition

/**
 * A body metric definition in the graph selector; a checked one gets a chart on the overview.
 */
class BodyMetricsListItem(@JvmField val definition: BodyMetricDefinition, @JvmField var checked: Boolean) : ListItem {

    /** The same as checked, under the name the screen reads. */
    val isSelected: Boolean
        get() = checked

    override fun type(): Int = TYPE

    companion object {
        /**
         * Row type 1 lies between the presenter's header type 0 and divider type 2.
         */
        const val TYPE = 1
    }
}
