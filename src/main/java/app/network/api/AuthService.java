package app.network.api;

import velrato.android.networking.api.auth.LoginRequestBody;
import velrato.android.networking.api.auth.LoginResult;

import y2.m0.l;

/**
 * Login and refresh calls; the authenticator and interceptor match "auth/refresh" and "auth/login"
 * in URLs, so these paths must stay in step.
 */
public interface AuthService {

  @l("auth/login")
  y2.d<LoginResult> login(@y2.m0.a LoginRequestBody body);

  @l("auth/login/facebook")
  y2.d<LoginResult> loginUsingFacebook(@y2.m0.a FacebookLoginRequestBody body);

  @l("auth/refresh")
  y2.d<LoginResult> refreshAccessToken();
}
