/*
 * Builds one OkHttp client whose interceptors run on each request in the order added, with the
 * authenticator called when a response demands authentication. The auth service and ApiClient
 * share that client. Properties initialise top to bottom and init runs last. That is why
 * tokenProvider only gets authService and sessionListener there: authService needs httpClient,
 * which already needs tokenProvider.
 */
package app.network.api

import android.content.Context
import app.R
import app.android.common.structure.data.api.ApiClient
import app.auth2.PreferenceTokenStorage
import app.auth2.SessionListener
import app.auth2.token.TokenProvider
import app.net.auth.ActAsUserInterceptor
import app.net.auth.ApiKeyInterceptor
import app.net.auth.AuthInterceptor
import app.net.auth.TestAccountInterceptor
import app.net.auth.TokenAuthenticator
import okhttp3.OkHttpClient
import platform.app.common.BaseApplication
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's HTTP client, with every request decorated (api key, act-as-user, test account, bearer
 * token, refresh on 401), and the services that use it against the given base URL.
 */
class ApiServices(context: Context, baseUrl: String, sessionListener: SessionListener?) {

    private val prefs = BaseApplication.AppContext

    val tokenStorage = PreferenceTokenStorage(prefs.preferences)

    private val tokenProvider = TokenProvider(tokenStorage)

    private val actAsUser = object : ActAsUserProvider {
        // Both developer settings read from the app's preferences and give off and user 0 when
        // never set; the stored int is widened to a long.
        override fun isActAsUserEnabled(): Boolean = prefs.getBoolean("dev.act_as_user", false)

        override fun getUserId(): Long = prefs.getInt("dev.act_as_user_id", 0).toLong()
    }

    private val testAccount = object : TestAccountProvider {
        override fun isTestAccountEnabled(): Boolean = prefs.isAppleTestAccount()

        // A missing club id reads as 0.
        override fun getTestAccountClubId(): Long = prefs.preferences.getLong("test_account_club_id", 0L)

        // The message is read from resources on each call, through the context given to the
        // constructor.
        override fun getErrorMessage(): String = context.getString(R.string.test_account_error_message)
    }

    val httpClient =
        OkHttpClient.Builder()
            .addInterceptor(ApiKeyInterceptor())
            .addInterceptor(ActAsUserInterceptor(actAsUser))
            .addInterceptor(TestAccountInterceptor(testAccount))
            .addInterceptor(AuthInterceptor(tokenStorage, tokenProvider))
            .authenticator(TokenAuthenticator(tokenStorage, tokenProvider))
            .build()

    val authService: AuthService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient)
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(AuthService::class.java)

    val apiClient = ApiClient(httpClient, baseUrl)

    init {
        tokenProvider.authService = authService
        tokenProvider.sessionListener = sessionListener
    }
}
