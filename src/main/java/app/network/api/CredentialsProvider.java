/*
 * Supplies a Credentials value through its single method, getCredentials.
 */
package app.network.api;

public interface CredentialsProvider {
    Credentials getCredentials();
}
