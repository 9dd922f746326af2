package app.android.common.structure.domain.api

import org.json.JSONObject

/**
 * A JSON object sent as an API request body.
 */
open class ApiJsonObject : JSONObject()
