/*
 * Robolectric tests of UserRepository and the API client's token handling against a StandInServer,
 * whose address is written into preferences before each repository is made. They cover sign-up and
 * login storing the session, a wrong password failing with the localized error text, and an
 * unreachable server failing with an IOException. Two tests plant crafted access tokens and use
 * the server's refresh count to check that the client refreshes exactly once: before the request
 * when the token's exp has passed, and after a refusal when it has not. Tokens are read back
 * through PreferenceTokenStorage over the same shared preferences.
 */
package app.data.user;

import android.app.Application;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.R;
import app.android.common.structure.data.api.request.ApiRequest;
import app.auth2.PreferenceTokenStorage;
import app.data.errors.ApiException;
import app.data.http.BaseResponse;
import app.network.api.ApiServices;
import platform.app.common.BaseApplication;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {
    private static final String EMAIL = "ann@example.org";
    private static final String PASSWORD = "secret-1";

    private StandInServer server;
    private Application app;
    private UserRepository repository;

    @Before
    public void pointTheAppAtTheStandInServer() throws IOException {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // The repository reads the server address from this preference, so it must be set before
        // the repository is constructed.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        repository = new UserRepository(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signUpThenLoginStoresTheSession() {
        repository.signUp(EMAIL, PASSWORD).toBlocking().value();
        assertTrue(UserRepository.isLoggedIn());

        // Running getAuthObservable to completion leaves the user logged out, so the login that
        // follows starts from no stored session.
        repository.getAuthObservable().toBlocking().value();
        assertFalse(UserRepository.isLoggedIn());

        repository.login(EMAIL, PASSWORD).toBlocking().value();
        assertTrue(UserRepository.isLoggedIn());
        // A successful login stores the email as profile.username and a non-empty refresh token.
        assertEquals(EMAIL, BaseApplication.AppContext.preferences.getString("profile.username", ""));
        assertFalse(tokens().getRefreshToken().isEmpty());
    }

    @Test
    public void wrongPasswordFailsWithTheErrorText() {
        repository.signUp(EMAIL, PASSWORD).toBlocking().value();
        // Signs up, then ends the session, so the failed login below starts logged out.
        repository.getAuthObservable().toBlocking().value();

        Throwable error = errorOf(() -> repository.login(EMAIL, "wrong-password").toBlocking().value());

        assertTrue(String.valueOf(error), error instanceof ApiException);
        // The message is the localized api_response_member_not_found text, not the server's raw
        // error.
        assertEquals(app.getString(R.string.api_response_member_not_found), error.getMessage());
        assertFalse(UserRepository.isLoggedIn());
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnceBeforeTheRequest() {
        repository.signUp(EMAIL, PASSWORD).toBlocking().value();
        // A three-part token whose middle part is base64url JSON with exp 1, a second long past,
        // so the client treats it as expired.
        String expired = "e30." + base64Url("{\"exp\":1}") + ".c2ln";
        tokens().setAccessToken(expired);

        BaseResponse user = new ApiServices(app, BaseApplication.AppContext.getApiBaseUrl(), null)
                .getApiClient().execute(new UserGet()).toBlocking().value();

        assertTrue(user.isSuccessful());
        // A count of 1 shows the client refreshed exactly once before sending, and the stored
        // access token has been replaced.
        assertEquals(1, server.refreshCount());
        assertNotEquals(expired, tokens().getAccessToken());
    }

    @Test
    public void refusedAccessTokenIsRefreshedOnceAndTheRequestRetried() {
        repository.signUp(EMAIL, PASSWORD).toBlocking().value();
        // exp an hour ahead, so the client sends the token unrefreshed.
        long inAnHour = System.currentTimeMillis() / 1000 + 3600;
        tokens().setAccessToken("e30." + base64Url("{\"exp\":" + inAnHour + "}") + ".c2ln");

        BaseResponse user = new ApiServices(app, BaseApplication.AppContext.getApiBaseUrl(), null)
                .getApiClient().execute(new UserGet()).toBlocking().value();

        assertTrue(user.isSuccessful());
        // The server refuses the token, so the single refresh happens after that first answer and
        // the request is sent again.
        assertEquals(1, server.refreshCount());
    }

    @Test
    public void unreachableServerFailsWithAnIOException() {
        // Stopped before any call, so neither request reaches a server.
        server.stop();

        Throwable signUpError = errorOf(() -> repository.signUp(EMAIL, PASSWORD).toBlocking().value());
        Throwable loginError = errorOf(() -> repository.login(EMAIL, PASSWORD).toBlocking().value());

        assertTrue(String.valueOf(signUpError), signUpError instanceof IOException);
        assertTrue(String.valueOf(loginError), loginError instanceof IOException);
    }

    private static PreferenceTokenStorage tokens() {
        // A new storage over the same preferences on every call, so reads see what the repository
        // last wrote.
        return new PreferenceTokenStorage(BaseApplication.AppContext.preferences);
    }

    private static String base64Url(String json) {
        // URL-safe, unpadded and unwrapped, the encoding used for each part of the tokens built
        // here.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** The error a blocking call fails with, unwrapped from rx's RuntimeException. */
    private static Throwable errorOf(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            // Falls back to the exception itself when rx supplied no cause.
            return e.getCause() != null ? e.getCause() : e;
        }
        fail("no error");
        // Never reached, since fail throws; the return only satisfies the compiler.
        return null;
    }

    private static final class UserGet extends ApiRequest {
        @Override
        public String getUrl() {
            // A relative path, resolved against the API base URL passed to ApiServices.
            return "user";
        }
    }
}
