/*
 * Refreshes the access token by calling AuthService with the stored refresh token, saves the new
 * pair to TokenStorage, and tells the SessionListener when the server rejects the refresh.
 */
package app.auth2.token;

import android.text.TextUtils;

import java.io.IOException;

import app.auth2.SessionListener;
import app.auth2.TokenStorage;
import app.network.api.AuthService;
import app.network.errors.HttpErrors;
import retrofit2.Response;
import velrato.android.networking.api.auth.LoginResult;

/**
 * Gets a new access token with the stored refresh token and stores both new tokens.
 */
public class TokenProvider {
    public final TokenStorage tokenStorage;
    /**
     * Set once the client that carries this provider's interceptor is built, since the refresh
     * call goes through that client.
     */
    public AuthService authService;
    /**
     * Told when the server refuses the refresh token, so the session has ended.
     */
    public SessionListener sessionListener;

    public TokenProvider(TokenStorage tokenStorage) {
        this.tokenStorage = tokenStorage;
    }

    /**
     * @return the new access token, or null when there is no refresh token or the refresh failed
     */
    public synchronized String refreshAccessToken() {
        // synchronized makes concurrent callers refresh one at a time, and a caller that waited
        // then runs its own refresh with whatever refresh token is stored by then; a null or empty
        // refresh token stops here without any call.
        if (TextUtils.isEmpty(tokenStorage.getRefreshToken())) {
            return null;
        }
        Response<LoginResult> response;
        try {
            // authService must be set before the first call.
            response = authService.refreshAccessToken().execute();
        } catch (IOException e) {
            // A network failure returns null without ending the session.
            return null;
        }
        LoginResult result = response.body();
        if (!response.isSuccessful() || result == null) {
            // Only a 4xx answer ends the session; a 5xx answer or an empty body just returns null.
            if (sessionListener != null && HttpErrors.has4XXError(response)) {
                sessionListener.onSessionExpired();
            }
            return null;
        }
        // The access token is saved first, then the refresh token.
        tokenStorage.setAccessToken(result.accessToken);
        tokenStorage.setRefreshToken(result.refreshToken);
        return result.accessToken;
    }
}
