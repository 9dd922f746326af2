package app.data.api.error

import org.json.JSONObject

/**
 * A request body sent to the API as a JSON object; subclasses put their fields in it.
 */
open class ApiErrorRequest : JSONObject()
