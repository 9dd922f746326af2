package app.net.auth;

import android.os.Build;
import android.util.Base64;

import app.auth2.TokenStorage;
import app.auth2.token.TokenProvider;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import w2.a0;
import w2.d0;
import w2.e0;
import w2.t;
import w2.u;
import w2.v;

import y1.a0.i_2;

/**
 * Adds a bearer header to every outgoing request: the refresh token for the refresh endpoint,
 * otherwise the access token, which is refreshed first when it has expired or cannot be read.
 */
public final class AuthInterceptor implements v {
    public final TokenStorage tokenStorage;
    public final TokenProvider tokenProvider;

    public AuthInterceptor(TokenStorage tokenStorage, TokenProvider tokenProvider) {
        this.tokenStorage = tokenStorage;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public e0 a(v.a chain) {
        String bearerToken;

        String refreshUrl = "auth/refresh";
        String host = chain.f().b.j;

        // The match is a substring test on the URL, so any URL containing "auth/refresh" gets the
        // refresh token.
        if (i_2.c(host, refreshUrl, false, 2)) {
            // Use the refresh token for calls to the refresh endpoint:
            bearerToken = tokenStorage.getRefreshToken();
        } else {
            String accessToken = tokenStorage.getAccessToken();
            boolean tokenLooksValid = false;

            // A readable token has three dot separated parts; only the middle part, the payload,
            // is decoded.
            List<String> parts = i_2.A(accessToken, new String[]{"."}, false, 0, 6);
            Long timeUntilExpiration = null;
            if (parts.size() == 3) {
                try {
                    String payloadJsonString;
                    // Below SDK 26 java.util.Base64 is absent, so the platform decoder is used
                    // with the same URL safe alphabet.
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
                        tokenLooksValid = true;
                    }
                } catch (Exception e) {
                    // is invalid token potentially
                }
            }

            // An empty, malformed or expired token triggers a refresh before sending rather than
            // waiting for a 401.
            if (!tokenLooksValid) {
                // Expired or unreadable token: fetch a new access token
                accessToken = tokenProvider.refreshAccessToken();
                if (accessToken == null) {
                    // A failed refresh still sends the request, with "Bearer " and no token,
                    // leaving the 401 to the authenticator.
                    accessToken = "";
                }
            }
            bearerToken = accessToken;
        }

        a0 request = chain.f();
        new LinkedHashMap<>();
        u url = request.b;
        String method = request.c_3;
        d0 body = request.e_3;
        LinkedHashMap tags;
        if (request.f_3.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f_3);
        }
        t.a headers = request.d_3.i();
        // Replaces any Authorization header already on the request.
        headers.g("Authorization", "Bearer " + bearerToken);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        t builtHeaders = headers.d();
        Map immutableTags = w2.i0.c.E(tags);
        return chain.a(new a0(url, method, builtHeaders, body, immutableTags));
    }

}
