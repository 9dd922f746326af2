/*
 * Callback contract with a single no-argument method, onSessionExpired, that returns nothing.
 */
package app.auth2;

public interface SessionListener {
    void onSessionExpired();
}
