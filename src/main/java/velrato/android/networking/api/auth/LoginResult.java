/*
 * Moshi maps the snake_case token keys of a response onto these two fields.
 */
package velrato.android.networking.api.auth;

import com.squareup.moshi.Json;

/**
 * The tokens a sign-in or a refresh hands out.
 */
public final class LoginResult {
    @Json(name = "access_token")
    public String accessToken;

    @Json(name = "refresh_token")
    public String refreshToken;
}
