/*
 * Collects tracking event parameters in a map; chained adds overwrite a repeated key.
 */
package app.feature.tracking.event

import java.io.Serializable

class EventParams(
    val params: MutableMap<EventParameter, String> = mutableMapOf()
) : Serializable {

    fun addParam(parameterEvent: EventParameter, value: String): EventParams {
        params[parameterEvent] = value
        return this
    }
}
