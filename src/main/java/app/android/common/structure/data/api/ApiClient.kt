/*
 * Turns an ApiRequest into a blocking OkHttp call and reports the outcome through Rx. execute
 * yields every HTTP answer whatever its status, and executeApiRequest narrows that to successes.
 * The base URL and the request's relative path are joined by plain concatenation, so one of them
 * must supply the separating slash. The HTTP work runs on whichever thread subscribes.
 */
package app.android.common.structure.data.api

import app.android.common.structure.data.api.request.ApiRequest
import app.android.common.structure.data.api.request.JsonApiRequest
import app.android.common.structure.data.api.response.ApiResponse
import app.data.errors.ApiException
import app.data.http.BaseResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import z2.j
import java.io.IOException

/**
 * Runs ApiRequests on the app's HTTP client against the API's base URL and hands out each answer
 * as a BaseResponse. A request that cannot reach the server fails with its IOException.
 */
class ApiClient(private val client: OkHttpClient, val baseUrl: String) {

    fun execute(request: ApiRequest): j<BaseResponse> = j(Single.OnSubscribe<BaseResponse> { subscriber ->
        val body = (request as? JsonApiRequest)?.getBody()?.toString()?.toRequestBody(JSON)
        val httpRequest = Request.Builder()
            .url(baseUrl + request.getUrl())
            .method(request.getMethod(), body)
            .build()
        val response = try {
            // use closes the response once the body has been read into a string, so the connection
            // is released before the result is emitted.
            client.newCall(httpRequest).execute().use { responseOf(it.code, it.message, it.body?.string()) }
        } catch (e: IOException) {
            subscriber.onError(e)
            return@OnSubscribe
        }
        subscriber.onSuccess(response)
    })

    /** The answer of a request; an answer outside 2xx fails with an ApiException carrying it. */
    fun executeApiRequest(request: ApiRequest): Single<ApiResponse> = execute(request).map { response ->
        if (!response.isSuccessful) throw ApiException(response)
        ApiResponse(response)
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * A successful answer keeps its body as data; a refused one keeps it as errorBody, with
         * the error name the server gives ("error") as errorDetail.
         */
        fun responseOf(code: Int, message: String, body: String?): BaseResponse {
            if (code in 200..299) {
                return BaseResponse(code, message, body, null, null)
            }
            val errorName = try {
                // A body that is missing, is not JSON, or has no "error" key leaves errorDetail
                // null; {"error":"member_not_found"} gives member_not_found.
                JSONObject(body ?: "").optString("error", null)
            } catch (e: JSONException) {
                null
            }
            return BaseResponse(code, message, null, body, errorName)
        }
    }
}
