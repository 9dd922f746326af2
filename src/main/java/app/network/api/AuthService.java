package app.network.api;

import velrato.android.networking.api.auth.LoginRequestBody;
import velrato.android.networking.api.auth.LoginResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Login and refresh calls; the authenticator and interceptor match "auth/refresh" and "auth/login"
 * in URLs, so these paths must stay in step.
 */
public interface AuthService {

  @POST("auth/login")
  y2.d<LoginResult> login(@Body LoginRequestBody body);

  @POST("auth/login/facebook")
  y2.d<LoginResult> loginUsingFacebook(@Body FacebookLoginRequestBody body);

  @POST("auth/refresh")
  y2.d<LoginResult> refreshAccessToken();
}
