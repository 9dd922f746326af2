/*
 * Exposes a test-account switch, a club id and an error message string.
 */
package app.network.api;

public interface TestAccountProvider {
    boolean isTestAccountEnabled();
    long getTestAccountClubId();
    String getErrorMessage();
}
