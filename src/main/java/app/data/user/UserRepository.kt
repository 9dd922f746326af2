/*
 * signUp and login both end in signIn, which stores the two tokens before it fetches the current
 * user; storeUser then writes the profile keys that endSession later removes. services() caches
 * one ApiServices per base URL and hands this repository to each one it makes. background wraps
 * every flow, so any exception becomes the Single's error and only a finished run emits Unit.
 */
package app.data.user

import android.content.Context
import app.android.common.structure.data.api.ApiClient
import app.android.common.structure.data.api.request.ApiRequest
import app.android.common.structure.domain.crypto.Encrypter
import app.auth.AuthProvider
import app.auth.AuthType
import app.auth2.PreferenceTokenStorage
import app.auth2.SessionListener
import app.cache.count.CleanAllOnSubscribe
import app.cache.count.LongQuery
import app.data.api.error.ApiErrorCode
import app.data.errors.ApiException
import app.data.http.BaseResponse
import app.data.signup.request.SignUpRequest
import app.data.user.request.UserRequest
import app.network.api.ApiServices
import org.json.JSONObject
import platform.app.common.BaseApplication
import rx.Single
import rx.functions.Func1
import rx.schedulers.Schedulers
import velrato.android.networking.api.auth.LoginRequestBody
import z2.j
import java.io.IOException

/**
 * Signs the user up and in against the API, keeps the session (tokens and the signed-in user) in
 * the app's preferences and ends it again.
 *
 * Each Single does its work on the io scheduler. A refused sign-up or sign-in fails with an
 * ApiException whose message is the text for the server's error name; a server that cannot be
 * reached fails with an IOException.
 */
class UserRepository(private val context: Context) : AuthProvider, SessionListener {

    /**
     * Null until the first services() call, and replaced whenever the base URL setting differs
     * from the cached client's.
     */
    private var services: ApiServices? = null

    /** What a logout clears once the session has ended: one clean task per table; AppComponent sets them. */
    var cleanTasks: List<LongQuery> = emptyList()

    /**
     * Creates the account (the member data goes encrypted in a SignUpRequest), then signs in.
     */
    fun signUp(email: String, password: String): j<Unit> = background {
        // With no API server set this throws an IOException before any request is sent.
        val api = services()
        val clientId = BaseApplication.AppContext.getClientId()
        val request = UserRequest(SignUpRequest(clientId, Encrypter(), email, password))
        // await blocks this io thread until the answer arrives.
        val response = api.apiClient.execute(request).await()
        if (!response.isSuccessful) {
            // A refused sign-up stops here, so no sign-in is tried and no tokens are stored.
            throw refused(response)
        }
        // Uses the same ApiServices, so sign-up and sign-in reach the same server even if the
        // setting changes in between.
        signIn(api, email, password)
    }

    fun login(email: String, password: String): j<Unit> = background {
        signIn(services(), email, password)
    }

    /**
     * Logs out: ends the session, runs every clean task and emits once they all have. The clean
     * reports on the main thread; without clean tasks the Single emits from io.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAuthObservable(): j<Unit> = if (cleanTasks.isEmpty()) background { endSession() } else background { endSession() }
        .b(Func1<Unit, j<Long>> { j<Long>(CleanAllOnSubscribe(cleanTasks) as j.f<Long>) })
        .d(Func1<Long, Unit> { Unit })

    override fun onSessionExpired() {
        // Clears the stored session but runs no clean tasks; only getAuthObservable runs those.
        endSession()
    }

    private fun signIn(api: ApiServices, email: String, password: String) {
        // execute() runs the call synchronously on the caller's thread, which is io inside
        // background.
        val response = api.authService.login(LoginRequestBody(email, password)).execute()
        val result = response.body()
        // A success without a body also counts as refused; the raw status, message and error body
        // become a BaseResponse so refused can read its error name.
        if (!response.isSuccessful || result == null) {
            throw refused(ApiClient.responseOf(response.code(), response.message(), response.errorBody()?.string()))
        }
        // The tokens are stored before the user read, so a failed user read leaves them stored
        // with no profile.user_id.
        api.tokenStorage.setAccessToken(result.accessToken)
        api.tokenStorage.setRefreshToken(result.refreshToken)

        val user = api.apiClient.execute(CurrentUserRequest()).await()
        if (!user.isSuccessful) {
            throw refused(user)
        }
        // A missing result object throws a JSONException, which background turns into the Single's
        // error.
        storeUser(JSONObject(user.data).getJSONObject("result"))
    }

    /**
     * Stores the signed-in user where the profile reads it, and that they signed in with email;
     * the stored id marks the user as signed in.
     */
    private fun storeUser(user: JSONObject) {
        // optString gives an empty string for a missing name.
        val firstName = user.optString("firstname")
        val lastName = user.optString("lastname")
        // getInt throws when user_id is missing, before apply, so none of these keys are written.
        // The full name is trimmed, e.g. first name Ann with no last name gives "Ann " and is
        // stored as Ann.
        BaseApplication.AppContext.preferences.edit()
            .putString("profile.username", user.optString("username"))
            .putString("profile.firstname", firstName)
            .putString("profile.lastname", lastName)
            .putString("profile.fullname", "$firstName $lastName".trim())
            .putInt("profile.user_id", user.getInt("user_id"))
            .putString("auth.type", AuthType.AUTH_TYPE_BASIC_AUTH.toString())
            .apply()
    }

    private fun endSession() {
        // apply changes the preferences in memory at once and writes them to disk later.
        BaseApplication.AppContext.preferences.edit()
            .remove(PreferenceTokenStorage.ACCESS_TOKEN)
            .remove(PreferenceTokenStorage.REFRESH_TOKEN)
            .remove("profile.user_id")
            .remove("profile.username")
            .remove("profile.firstname")
            .remove("profile.lastname")
            .remove("profile.fullname")
            .remove("auth.type")
            // The session guard's account error belongs to the session that ended.
            .remove("acount_error")
            .apply()
    }

    /**
     * The message is the app string that ApiErrorCode maps from errorDetail, not the server's
     * status message.
     */
    private fun refused(response: BaseResponse): ApiException =
        ApiException(response, context.getString(ApiErrorCode.of(response.errorDetail).messageId))

    /**
     * The client for the base URL set now; made again when the setting has changed.
     */
    private fun services(): ApiServices {
        val baseUrl = BaseApplication.AppContext.getApiBaseUrl()
        // An unset server fails as an IOException, so callers see it the same way as a server that
        // cannot be reached.
        if (baseUrl.isEmpty()) {
            throw IOException("No API server is set")
        }
        val current = services
        // Only an equal base URL reuses the cached client; any other value builds a new one.
        if (current != null && current.apiClient.baseUrl == baseUrl) {
            return current
        }
        // The new client replaces the cached one.
        return ApiServices(context, baseUrl, this).also { services = it }
    }

    /**
     * The value, or the request's own IOException rather than rx's wrapping of it.
     */
    private fun <T> j<T>.await(): T = try {
        toBlocking().value()
    } catch (e: RuntimeException) {
        // Only an IOException cause is unwrapped; any other RuntimeException, with or without a
        // cause, is rethrown unchanged.
        throw e.cause as? IOException ?: e
    }

    /**
     * work runs when subscribed, on io. An Exception goes to onError, and the early return stops
     * onSuccess from firing as well.
     */
    private fun background(work: () -> Unit): j<Unit> = j(Single.OnSubscribe<Unit> { subscriber ->
        try {
            work()
        } catch (e: Exception) {
            subscriber.onError(e)
            return@OnSubscribe
        }
        subscriber.onSuccess(Unit)
    }).l(Schedulers.io())

    /**
     * Reads the signed-in user.
     */
    private class CurrentUserRequest : ApiRequest() {
        override fun getUrl(): String = "user"
    }

    companion object {
        /**
         * Whether a user is signed in, for the session guard.
         */
        @JvmStatic
        fun isLoggedIn(): Boolean = BaseApplication.AppContext.isLoggedIn()
    }
}
