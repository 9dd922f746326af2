package app.net.auth;

import app.auth2.TokenStorage;
import app.auth2.token.TokenProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import w2.a0;
import w2.d0;
import w2.e0;
import w2.g0;
import w2.t;
import w2.u;

import y1.a0.i_2;

/**
 * Attempts to refresh the bearer token automatically (in a thread safe manner) and redoes the
 * request with the new bearer token.
 */
public final class TokenAuthenticator implements w2.b {
    public final TokenStorage tokenStorage;
    public final TokenProvider tokenProvider;
    public final String headerName = "Authorization";

    public TokenAuthenticator(TokenStorage tokenStorage, TokenProvider tokenProvider) {
        this.tokenStorage = tokenStorage;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public a0 a(g0 route, e0 response) {
        // Read before locking so that, inside the lock, a change means another thread already
        // refreshed the token.
        String oldToken = tokenStorage.getAccessToken();

        synchronized (this) {
            String currentToken = tokenStorage.getAccessToken();

            // The authenticator only acts on requests that already carried the Authorization
            // header.
            boolean isUnauthorized = response.g.b(headerName) != null;
            // Refresh and login calls are never retried here; retrying a failing refresh with its
            // own result would loop.
            boolean isRefreshRequest = i_2.c(response.g.b.j, "auth/refresh", false, 2);
            boolean isLoginRequest = i_2.c(response.g.b.j, "auth/login", false, 2);

            if (isUnauthorized && !isRefreshRequest && !isLoginRequest) {
                // Another thread refreshed while this one waited, so reuse the new token instead
                // of refreshing again.
                if (!Intrinsics.areEqual(currentToken, oldToken)) {
                    return buildAuthorizedRequest(response, currentToken);
                } else if (tokenProvider.refreshAccessToken() != null) {
                    return buildAuthorizedRequest(response, tokenStorage.getAccessToken());
                } else {
                    // Returning null gives up on the request and the unauthorized response is
                    // passed on.
                    return null; // failed to refresh
                }
            }
        }

        return null;
    }

    /**
     * Copies the failed request with the same URL, method, body and tags, replacing only the
     * Authorization header.
     */
    public final a0 buildAuthorizedRequest(e0 response, String accessToken) {
        a0 request = response.g;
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
        // Replaces rather than adds, so the old bearer value is dropped.
        headers.g(headerName, "Bearer " + accessToken);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        t builtHeaders = headers.d();
        Map immutableTags = w2.i0.c.E(tags);
        return new a0(url, method, builtHeaders, body, immutableTags);
    }
}
