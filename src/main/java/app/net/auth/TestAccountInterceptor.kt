package app.net.auth

import app.network.api.TestAccountProvider
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Intercept HTTP requests. If currently logged in with a test account, then read requests are made
 * for the test club and requests that would modify data are rejected.
 */
class TestAccountInterceptor(
    private val testAccountConfig: TestAccountProvider,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        var request = chain.request()

        // When the test account is off, the request passes through unchanged.
        if (testAccountConfig.isTestAccountEnabled) {
            // the user is logged in with a test account, so modify the request to point to the special test club
            // first, return error responses for requests that attempt to modify the test club
            if (request.method.matches("PUT|POST|DELETE".toRegex())) {
                // Modifying requests never reach the network. The caller gets a synthetic response
                // with an empty body and the configured message instead.
                return Response.Builder()
                    .code(499)
                    .protocol(Protocol.HTTP_1_1)
                    .message(testAccountConfig.errorMessage)
                    .body(ResponseBody.create(null, ""))
                    .request(request)
                    .build()
            }

            // tell the server to return data for the test club
            val testAccountClubId = testAccountConfig.testAccountClubId
            // act_as_club is dropped so the test club id set here is the only club selection sent.
            request = request.newBuilder()
                .url(
                    request.url.newBuilder()
                        .removeAllQueryParameters("act_as_club")
                        .setQueryParameter("apple_test_club_id", testAccountClubId.toString())
                        .build()
                )
                .build()
        }

        return chain.proceed(request)
    }

}
