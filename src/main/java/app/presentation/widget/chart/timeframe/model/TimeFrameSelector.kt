/*
 * Starts with an empty, mutable timeframes list for callers to fill.
 */
package app.presentation.widget.chart.timeframe.model

/**
 * The periods a chart offers, in the order shown.
 */
class TimeFrameSelector(val timeframeFactory: TimeframeFactory) {
    val timeframes: MutableList<Timeframe> = mutableListOf()
}
