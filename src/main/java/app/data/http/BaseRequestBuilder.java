package app.data.http;

import app.plan.sync.Logger;
import w2.a0;

public abstract class BaseRequestBuilder extends a0.a {
  public abstract String baseUrl();

  public abstract String path();

  public abstract void beforeBuild();

  public abstract void afterBuild();

  @Override
  public a0 a() {
    beforeBuild();
    afterBuild();

    String url = buildUrl();
    Logger.log("HttpRequest", url);
    h(url);
    return super.a();
  }

  public String buildUrl() {
    return baseUrl() + path();
  }
}
