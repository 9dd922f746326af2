/*
 * Holds one pie slice: an optional label, a value and a color.
 */
package app.chart.pie

class PieItem(
        var label: String?,
        val value: Float,
        val color: Int) {

    constructor(value: Float, color: Int) : this (null, value, color)
}
