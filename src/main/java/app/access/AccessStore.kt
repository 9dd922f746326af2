/*
 * Runs API requests for the support access screens against the app's current base URL. The work is
 * placed in a Single.OnSubscribe, whose body runs for each subscriber. A missing base URL, an
 * exception from the call and an unsuccessful response all end in onError. A success is wrapped
 * together with the request's method and URL.
 */
package app.access

import android.content.Context
import app.android.common.structure.data.api.request.ApiRequest
import app.barcode.result.model.TimestampedResponse
import app.data.api.error.ApiErrorCode
import app.data.errors.ApiException
import app.network.api.ApiServices
import platform.app.common.BaseApplication
import rx.Single
import z2.j
import java.io.IOException

/**
 * Sends the support access requests to the API. An answer that is not a success fails with an
 * ApiException whose message is the text for the server's error name.
 */
class AccessStore(private val context: Context) {

    val apiClient = Client()

    inner class Client {
        fun execute(request: ApiRequest): j<TimestampedResponse> = j(Single.OnSubscribe<TimestampedResponse> { subscriber ->
            val baseUrl = BaseApplication.AppContext.getApiBaseUrl()
            if (baseUrl.isEmpty()) {
                subscriber.onError(IOException("No API server is set"))
                return@OnSubscribe
            }
            val response = try {
                // A new ApiServices is built for each call, and the subscribing thread blocks
                // until the response arrives.
                ApiServices(context, baseUrl, null).apiClient.execute(request).toBlocking().value()
            } catch (e: RuntimeException) {
                // The wrapped cause is passed on when there is one, so a checked exception wrapped
                // by the blocking call reaches the subscriber as itself.
                subscriber.onError(e.cause ?: e)
                return@OnSubscribe
            }
            if (response.isSuccessful) {
                subscriber.onSuccess(TimestampedResponse(response.statusCode, response.statusMessage, response.data,
                        request.getMethod(), request.getUrl()))
            } else {
                // ApiErrorCode.of picks the message resource from the error detail, and the
                // response stays attached to the exception.
                subscriber.onError(ApiException(response, context.getString(ApiErrorCode.of(response.errorDetail).messageId)))
            }
        })
    }
}
