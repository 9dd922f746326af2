package app.network.api;

/**
 * Body of a Facebook sign-in. Facebook sign-in is a stand-in that says no, so nothing sends one.
 */
public final class FacebookLoginRequestBody {
}
