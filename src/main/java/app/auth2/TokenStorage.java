/*
 * Getter and setter pairs for the access token and refresh token strings.
 */
package app.auth2;

public interface TokenStorage {
    String getAccessToken();
    void setAccessToken(String accessToken);
    String getRefreshToken();
    void setRefreshToken(String refreshToken);
}
