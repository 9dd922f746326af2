package app.data.http;

import java.net.URI;

public class UriRequestBuilder extends BaseRequestBuilder {
  public final URI uri;

  public UriRequestBuilder(UrlRequestService urls, URI uri) {
    this.uri = uri;
  }

  @Override
  public String baseUrl() {
    // The fragment is dropped; scheme, user info, host, port, path and query reach the URL.
    return uri.getScheme() + "://" + uri.getRawAuthority();
  }

  @Override
  public String path() {
    return uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
  }

  @Override
  public void beforeBuild() {
    get();
  }

  @Override
  public void afterBuild() {
  }
}
