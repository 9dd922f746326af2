/*
 * An immutable set of sign-in values. Only the fields of the chosen sign-in kind need to be
 * filled, and the getters hand back whatever was given, nulls included.
 */
package app.network.api;

import app.auth.AuthType;

/**
 * How the user signed in and the values each kind of sign-in sends.
 */
public final class Credentials {
    private final AuthType authType;
    private final String username;
    private final String password;
    private final String fbAccessToken;
    private final String fbAccessTokenExpirationTime;
    private final Long dataSegregatedClubId;

    public Credentials(AuthType authType, String username, String password, String fbAccessToken,
                       String fbAccessTokenExpirationTime, Long dataSegregatedClubId) {
        this.authType = authType;
        this.username = username;
        this.password = password;
        this.fbAccessToken = fbAccessToken;
        this.fbAccessTokenExpirationTime = fbAccessTokenExpirationTime;
        this.dataSegregatedClubId = dataSegregatedClubId;
    }

    public boolean isLoggedInWithEmail() {
        // Compares by identity, which is exact for enum constants; a null authType makes both this
        // and the check below false.
        return authType == AuthType.AUTH_TYPE_BASIC_AUTH;
    }

    public boolean isLoggedInWithFacebook() {
        return authType == AuthType.AUTH_TYPE_FACEBOOK;
    }

    /**
     * A club that keeps its members' data apart is named by its id.
     */
    public boolean isLoggedInDataSegregatedClub() {
        // Any non-null id counts, 0 included.
        return dataSegregatedClubId != null;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getFbAccessToken() {
        return fbAccessToken;
    }

    public String getFbAccessTokenExpirationTime() {
        return fbAccessTokenExpirationTime;
    }

    /**
     * Boxed, so null means no such club; callers that unbox it must check
     * isLoggedInDataSegregatedClub first.
     */
    public Long getDataSegregatedClubId() {
        return dataSegregatedClubId;
    }
}
