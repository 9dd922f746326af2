/*
 * ApiClient sends getBody's JSON as the payload of any request of this type, by POST.
 */
package app.android.common.structure.data.api.request

import org.json.JSONObject

/**
 * A request that posts a JSON body.
 */
abstract class JsonApiRequest : ApiRequest() {

    abstract fun getBody(): JSONObject

    override fun getMethod(): String = "POST"
}
