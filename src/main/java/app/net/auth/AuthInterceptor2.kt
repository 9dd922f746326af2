package app.net.auth

import android.util.Base64
import app.network.api.CredentialsProvider
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * Interceptor which adds the content type, authorization headers and login query parameters to api requests
 */
class AuthInterceptor2(
    private val credentialsSource: CredentialsProvider,
) : Interceptor {

    /**
     * Credentials are read once per request, so every header and parameter below reflects the same
     * login state.
     */
    override fun intercept(chain: Chain): Response {
        val credentials = credentialsSource.getCredentials()
        val chain3 = chain.request().newBuilder()

        // add content-type header
        chain3.header("Content-Type", "application/json")

        // add auth manager headers
        if (credentials.isLoggedInWithEmail()) {
            // header() replaces any Authorization already on the request. The value is Base64 of
            // "username:password" without line breaks, e.g. "a:b" gives "Basic YTpi".
            chain3.header(
                "Authorization",
                String.format(
                    "Basic %s",
                    Base64.encodeToString(
                        "${credentials.username}:${credentials.password}".toByteArray(),
                        Base64.NO_WRAP
                    )
                )
            )
        }

        // used for facebook login
        if (credentials.isLoggedInWithFacebook()) {
            // Any existing auth_type values are removed before one is added, so exactly one
            // auth_type=facebook is sent. setQueryParameter likewise keeps a single token and
            // expiry.
            chain3.url(chain.request().url.newBuilder()
                .removeAllQueryParameters("auth_type")
                .addQueryParameter("auth_type", "facebook")
                .setQueryParameter("fb_access_token", credentials.fbAccessToken)
                .setQueryParameter("expires", credentials.fbAccessTokenExpirationTime)
                .build())
        }

        // the club parameter is added to the original request url
        if (credentials.isLoggedInDataSegregatedClub()) {
            // The non-null assertion means a club login must always carry a club id, or this
            // throws.
            chain3.url(chain.request().url.newBuilder()
                .setQueryParameter("private_club_group_id", credentials.dataSegregatedClubId!!.toString())
                .build())
        }

        return chain.proceed(chain3.build())
    }

}
