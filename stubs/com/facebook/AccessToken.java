// Stand-in for com.facebook.AccessToken (Facebook Android SDK, not served by any registry: plain stand-in): Facebook sign-in says no, so there is never a current token.
package com.facebook;

public final class AccessToken {
    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    /** No one is signed in with Facebook: always null. */
    public static AccessToken getCurrentAccessToken() {
        // The SDK returns the cached signed-in token instead.
        return null;
    }

    public String getToken() {
        return token;
    }
}
