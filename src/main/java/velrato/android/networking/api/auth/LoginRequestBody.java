/*
 * Immutable holder of the email and password sent in a sign-in request.
 */
package velrato.android.networking.api.auth;

/**
 * Body of an email sign-in.
 */
public final class LoginRequestBody {
    public final String email;
    public final String password;

    public LoginRequestBody(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
