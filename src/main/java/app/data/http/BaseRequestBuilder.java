/*
 * Turns subclass hooks into an OkHttp request. build runs beforeBuild and then afterBuild, joins
 * baseUrl and path into the URL, logs it and sets it before the parent builder creates the
 * request.
 */
package app.data.http;

import app.plan.sync.Logger;
import okhttp3.Request;

public abstract class BaseRequestBuilder extends Request.Builder {
  public abstract String baseUrl();

  public abstract String path();

  public abstract void beforeBuild();

  public abstract void afterBuild();

  @Override
  public Request build() {
    beforeBuild();
    afterBuild();

    String url = buildUrl();
    Logger.log("HttpRequest", url);
    url(url);
    return super.build();
  }

  public String buildUrl() {
    return baseUrl() + path();
  }
}
