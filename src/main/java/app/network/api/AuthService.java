/*
 * Retrofit declarations of three POST calls, each returning LoginResult; refreshAccessToken sends
 * no body. The "auth/login" and "auth/refresh" texts also appear as literals in AuthInterceptor
 * and TokenAuthenticator.
 */
package app.network.api;

import velrato.android.networking.api.auth.LoginRequestBody;
import velrato.android.networking.api.auth.LoginResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthService {

  @POST("auth/login")
  Call<LoginResult> login(@Body LoginRequestBody body);

  @POST("auth/login/facebook")
  Call<LoginResult> loginUsingFacebook(@Body FacebookLoginRequestBody body);

  @POST("auth/refresh")
  Call<LoginResult> refreshAccessToken();
}
