/*
 * Extends JSONObject with put helpers that skip null values, so optional fields are left out of a
 * request body rather than sent as JSON null.
 */
package app.android.common.structure.domain.api

import app.measure.Timestamp
import org.json.JSONObject

/**
 * A JSON object sent as an API request body. The put helpers leave the key out when the value is
 * null.
 */
open class ApiJsonObject : JSONObject() {

    fun putString(key: String, value: String?) {
        value?.let { put(key, it) }
    }

    fun putLong(key: String, value: Long?) {
        value?.let { put(key, it) }
    }

    /**
     * Sent in seconds.
     */
    fun putTimestamp(key: String, value: Timestamp?) {
        value?.let { put(key, it.getSeconds()) }
    }
}
