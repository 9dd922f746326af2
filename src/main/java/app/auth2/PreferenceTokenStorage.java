/*
 * Stores and reads the access and refresh tokens under two fixed preference keys.
 */
package app.auth2;

import android.content.SharedPreferences;

/**
 * Keeps the tokens in the app's preferences; a missing token reads as an empty string.
 */
public final class PreferenceTokenStorage implements TokenStorage {
    public static final String ACCESS_TOKEN = "auth.access_token";
    public static final String REFRESH_TOKEN = "auth.refresh_token";

    private final SharedPreferences preferences;

    public PreferenceTokenStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getAccessToken() {
        // The empty default lets callers test a missing token for emptiness, as TokenProvider
        // does.
        return preferences.getString(ACCESS_TOKEN, "");
    }

    @Override
    public void setAccessToken(String accessToken) {
        // apply() updates memory at once and writes to disk in the background; each token is a
        // separate edit, so the two are not saved together.
        preferences.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public String getRefreshToken() {
        return preferences.getString(REFRESH_TOKEN, "");
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        preferences.edit().putString(REFRESH_TOKEN, refreshToken).apply();
    }
}
