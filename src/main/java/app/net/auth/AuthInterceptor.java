/*
 * Sets each request's Authorization header to "Bearer " plus a token chosen by the i_2.c check of
 * the full URL text against refreshUrl. For other URLs, the exp claim read from the stored access
 * token is compared with the current time in seconds. When that test fails, tokenProvider is
 * called inline, so the request waits for the refresh. Only the header changes: the URL, method,
 * body and tags carry over into the rebuilt request.
 */
package app.net.auth;

import android.os.Build;
import android.util.Base64;

import app.auth2.TokenStorage;
import app.auth2.token.TokenProvider;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import y1.a0.i_2;

/**
 * Adds a bearer header to every outgoing request: the refresh token for the refresh endpoint,
 * otherwise the access token, which is refreshed first when it has expired or cannot be read.
 */
public final class AuthInterceptor implements Interceptor {
    public final TokenStorage tokenStorage;
    public final TokenProvider tokenProvider;

    public AuthInterceptor(TokenStorage tokenStorage, TokenProvider tokenProvider) {
        this.tokenStorage = tokenStorage;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String bearerToken;

        String refreshUrl = "auth/refresh";
        String host = chain.request().url().toString();

        // On this branch the refresh token is sent with no expiry check, and a null stored value
        // becomes the text "Bearer null" through string concatenation.
        if (i_2.c(host, refreshUrl, false, 2)) {
            // Use the refresh token for calls to the refresh endpoint:
            bearerToken = tokenStorage.getRefreshToken();
        } else {
            String accessToken = tokenStorage.getAccessToken();
            boolean tokenLooksValid = false;

            // Only a result of exactly three parts is decoded; any other count goes straight to a
            // refresh.
            List<String> parts = i_2.A(accessToken, new String[]{"."}, false, 0, 6);
            Long timeUntilExpiration = null;
            if (parts.size() == 3) {
                try {
                    String payloadJsonString;
                    // java.util.Base64 exists on Android only from API 26, so older devices use
                    // android.util.Base64 with URL_SAFE. Both branches read the second part as
                    // URL-safe Base64.
                    if (Build.VERSION.SDK_INT < 26) {
                        byte[] payloadBytes = Base64.decode(parts.get(1), Base64.URL_SAFE);
                        payloadJsonString = new String(payloadBytes, y1.a0.a.a);
                        JSONObject payloadJson = new JSONObject(payloadJsonString);
                        timeUntilExpiration  = payloadJson.getLong("exp");
                    } else {
                        java.util.Base64.Decoder basic = java.util.Base64.getUrlDecoder();
                        byte[] payloadBytes = basic.decode(parts.get(1));
                        payloadJsonString = new String(payloadBytes, y1.a0.a.a);
                        JSONObject payloadJson = new JSONObject(payloadJsonString);
                        timeUntilExpiration  = payloadJson.getLong("exp");
                    }

                    // "exp" is in seconds since the epoch
                    if (System.currentTimeMillis() / 1000 < (timeUntilExpiration)) {
                        // The comparison is strict: with the clock at 1000 s, exp 1000 counts as
                        // expired and exp 1001 passes. Bad Base64, malformed JSON, or a missing or
                        // non-numeric exp all land in the catch and leave tokenLooksValid false.
                        tokenLooksValid = true;
                    }
                } catch (Exception e) {
                    // is invalid token potentially
                }
            }

            if (!tokenLooksValid) {
                // Expired or unreadable token: fetch a new access token
                accessToken = tokenProvider.refreshAccessToken();
                // A failed refresh yields an empty token, so the request is still sent, with the
                // header value "Bearer " alone.
                if (accessToken == null) {
                    accessToken = "";
                }
            }
            bearerToken = accessToken;
        }

        Request request = chain.request();
        new LinkedHashMap<>();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        LinkedHashMap tags;
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.getTags$okhttp());
        }
        Headers.Builder headers = request.headers().newBuilder();
        // set replaces rather than adds, so a request that already had an Authorization header
        // ends up with exactly one.
        headers.set("Authorization", "Bearer " + bearerToken);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers builtHeaders = headers.build();
        Map immutableTags = okhttp3.internal.Util.toImmutableMap(tags);
        return chain.proceed(new Request(url, method, builtHeaders, body, immutableTags));
    }

}
