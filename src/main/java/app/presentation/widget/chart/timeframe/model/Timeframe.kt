package app.presentation.widget.chart.timeframe.model

/**
 * A period a chart can show: from startTimestamp (milliseconds) until now.
 */
class Timeframe(val title: String, val startTimestamp: Long, val description: String)
