package app.upload

import app.android.common.structure.data.api.request.ApiRequest

/**
 * A request to the API whose path is taken relative to the API version it is asked of: "v0/" for
 * the old version, the base URL itself for the current one.
 */
abstract class ScanRequest : ApiRequest() {

    enum class RequestType(val prefix: String) {
        V0("v0/"),
        V1("")
    }

    open fun requestType(): RequestType = RequestType.V1
}
