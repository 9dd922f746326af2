/*
 * OkHttp calls this after a response that asks for authentication. It returns a copy of the failed
 * request with a new Authorization header to retry, or null to stop and hand the response to the
 * caller. Refreshes are serialized on this instance. Comparing a token read before the lock with
 * one read inside it lets a waiting thread see that another thread already refreshed.
 */
package app.net.auth;

import app.auth2.TokenStorage;
import app.auth2.token.TokenProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import y1.a0.i_2;

/**
 * Attempts to refresh the bearer token automatically (in a thread safe manner) and redoes the
 * request with the new bearer token.
 */
public final class TokenAuthenticator implements Authenticator {
    public final TokenStorage tokenStorage;
    public final TokenProvider tokenProvider;
    public final String headerName = "Authorization";

    public TokenAuthenticator(TokenStorage tokenStorage, TokenProvider tokenProvider) {
        this.tokenStorage = tokenStorage;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // Example: threads A and B both fail with token T1. A takes the lock, refreshes to T2 and
        // retries. B then finds T2 differs from T1 and retries with T2 without a second refresh.
        String oldToken = tokenStorage.getAccessToken();

        synchronized (this) {
            String currentToken = tokenStorage.getAccessToken();

            boolean isUnauthorized = response.request().header(headerName) != null;
            boolean isRefreshRequest = i_2.c(response.request().url().toString(), "auth/refresh", false, 2);
            boolean isLoginRequest = i_2.c(response.request().url().toString(), "auth/login", false, 2);

            // Retries only requests that carried the header and whose URL fails both i_2.c checks.
            // Every other case falls through to null, so OkHttp does not retry.
            if (isUnauthorized && !isRefreshRequest && !isLoginRequest) {
                if (!Intrinsics.areEqual(currentToken, oldToken)) {
                    return buildAuthorizedRequest(response, currentToken);
                } else if (tokenProvider.refreshAccessToken() != null) {
                    // The retry uses the token read back from tokenStorage after the refresh call,
                    // not the string that call returned.
                    return buildAuthorizedRequest(response, tokenStorage.getAccessToken());
                } else {
                    return null; // failed to refresh
                }
            }
        }

        return null;
    }

    public final Request buildAuthorizedRequest(Response response, String accessToken) {
        Request request = response.request();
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
        headers.set(headerName, "Bearer " + accessToken);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers builtHeaders = headers.build();
        Map immutableTags = okhttp3.internal.Util.toImmutableMap(tags);
        return new Request(url, method, builtHeaders, body, immutableTags);
    }
}
