package app.upload

import app.android.common.structure.data.api.ApiClient
import app.android.common.structure.data.api.request.ApiRequest
import app.data.http.BaseResponse
import app.network.api.ApiServices
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import platform.app.common.BaseApplication
import java.io.IOException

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

    /** The answer to the last [execute]; null before it or when the server could not be reached. */
    var response: BaseResponse? = null

    /** Sends what the request carries; a request that carries nothing has nothing to send. */
    open fun upload() {
    }

    /** Sends the body to getUrl() on the API with the given method, as ApiClient does, and keeps the answer. */
    fun execute(method: String, body: RequestBody) {
        val baseUrl = BaseApplication.AppContext.getApiBaseUrl()
        val services = ApiServices(BaseApplication.instance, baseUrl, null)
        val request = Request.Builder().url(baseUrl + getUrl()).method(method, body).build()
        response = try {
            services.httpClient.newCall(request).execute().use { ApiClient.responseOf(it.code, it.message, it.body?.string()) }
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        val IMAGE_MEDIA_TYPE = "image/jpeg".toMediaType()
    }
}
