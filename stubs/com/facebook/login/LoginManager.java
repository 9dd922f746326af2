// Stand-in for com.facebook.login.LoginManager (Facebook SDK, not served by a registry): Facebook
// sign-in always says no here, so there is never a Facebook session and logOut has nothing to end.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK's clears token and profile.
     */
    public void logOut() {
    }
}
