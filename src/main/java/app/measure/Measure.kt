/*
 * Holds a length whose value is clamped per unit on construction, so 260 cm becomes 250.
 */
package app.measure

class Measure(value: Int, val unit: LengthUnit) {
    var value: Int

    init {
        this.value = when {
            (unit == LengthUnit.CM && value > 250) -> 250
            (unit == LengthUnit.CM && value < 30) -> 30
            (unit == LengthUnit.INCH && value > 95) -> 95
            (unit == LengthUnit.INCH && value < 48) -> 48
            else -> value
        }
    }

    companion object {}
}
