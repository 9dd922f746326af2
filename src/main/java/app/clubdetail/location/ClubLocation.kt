/*
 * Holds a club's name, address and coordinate pair; the second constructor takes a y1.i_2 and
 * converts it with toPair.
 */
package app.clubdetail.location

import java.io.Serializable

/** Where a club is: its name, address and (latitude, longitude). */
data class ClubLocation(val name: String, val address: String, val coordinates: Pair<Double, Double>) : Serializable {
    constructor(name: String, address: String, coordinates: y1.i_2<Double, Double>) : this(name, address, coordinates.toPair())
}
