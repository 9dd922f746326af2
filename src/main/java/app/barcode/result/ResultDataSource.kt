/*
 * Wraps each API call in a Single. fetch reads the base URL, reuses or builds ApiServices for it,
 * turns an UploadRequest that has a body into a JsonApiRequest, and executes it. A 2xx answer
 * becomes a TimestampedResponse carrying the request's method and full URL; any other outcome ends
 * in an ApiException. execute, executeApiRequest and fetchResult only call fetch.
 */
package app.barcode.result

import android.content.Context
import app.android.common.structure.data.api.request.ApiRequest
import app.android.common.structure.data.api.request.JsonApiRequest
import app.barcode.result.model.TimestampedResponse
import app.data.errors.ApiException
import app.data.http.BaseResponse
import app.data.user.UserRepository
import app.network.api.ApiServices
import app.upload.ScanRequest
import app.upload.UploadRequest
import org.json.JSONObject
import platform.app.common.BaseApplication
import rx.Single
import z2.j

/**
 * Sends requests to the API set in the preferences and hands out each successful answer as a
 * TimestampedResponse. An answer outside 2xx fails with an ApiException carrying it; a server that
 * can't be reached fails with an ApiException whose response is a network error.
 */
class ResultDataSource(private val context: Context) {

    private var services: ApiServices? = null

    /**
     * The work runs on subscription, so the base URL is read then, not when fetch is called.
     */
    fun fetch(request: ApiRequest): j<TimestampedResponse> = j(Single.OnSubscribe<TimestampedResponse> { subscriber ->
        val baseUrl = BaseApplication.AppContext.getApiBaseUrl()
        // An empty base URL fails at once with code 0, before any client is built.
        if (baseUrl.isEmpty()) {
            subscriber.onError(ApiException(BaseResponse(0, "No API server is set", null, null, null)))
            return@OnSubscribe
        }
        val apiClient = services(baseUrl).apiClient
        // The recorded URL is the base and the request path joined as they are.
        val url = baseUrl + request.getUrl()
        apiClient.execute(sendable(request)).subscribe({ response ->
            if (response.isSuccessful) {
                subscriber.onSuccess(TimestampedResponse(response.statusCode, response.statusMessage, response.data, request.getMethod(), url))
            } else {
                subscriber.onError(ApiException(response))
            }
        }, { error ->
            subscriber.onError(ApiException(BaseResponse(0, error.message ?: error.toString(), null, null, null)))
        })
    })

    fun execute(request: ApiRequest): j<TimestampedResponse> = fetch(request)

    fun executeApiRequest(request: ApiRequest): j<TimestampedResponse> = fetch(request)

    fun fetchResult(request: ScanRequest): j<TimestampedResponse> = fetch(request)

    /** An UploadRequest with a body goes out as a JSON request, which the client sends the body of. */
    private fun sendable(request: ApiRequest): ApiRequest {
        // Requests that aren't UploadRequests, or whose body is null, go out unchanged.
        val body: JSONObject = (request as? UploadRequest)?.body() ?: return request
        return object : JsonApiRequest() {
            override fun getUrl(): String = request.getUrl()
            override fun getBody(): JSONObject = body
            override fun getMethod(): String = request.getMethod()
        }
    }

    private fun services(baseUrl: String): ApiServices {
        val current = services
        // ApiServices is cached per base URL: a changed base URL builds a new one and replaces the
        // cached one.
        if (current != null && current.apiClient.baseUrl == baseUrl) {
            return current
        }
        return ApiServices(context, baseUrl, UserRepository(context)).also { services = it }
    }
}
