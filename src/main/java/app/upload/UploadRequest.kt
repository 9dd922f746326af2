package app.upload

import app.android.common.structure.data.api.request.ApiRequest
import org.json.JSONObject

/**
 * A request built from its path (url() or buildUrl(), with any query) and an optional JSON body;
 * a request with a body puts it, one without reads.
 */
abstract class UploadRequest : ScanRequest() {

    open fun buildUrl(): String = ""

    open fun url(): String = buildUrl()

    open fun body(): JSONObject? = null

    override fun getUrl(): String = requestType().prefix + url()

    override fun getMethod(): String = if (body() == null) "GET" else "PUT"
}
