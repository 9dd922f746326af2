package app.data.http;

import java.net.URI;

public class UriRequestBuilder extends BaseRequestBuilder {
  public final URI uri;

  public UriRequestBuilder(UrlRequestService urls, URI uri) {
    this.uri = uri;
  }

  @Override
  public String baseUrl() {
    // Port, user info, query and fragment are dropped. Only scheme, host and path reach the URL.
    return uri.getScheme() + "://" + uri.getHost();
  }

  @Override
  public String path() {
    return uri.getPath();
  }

  @Override
  public void beforeBuild() {
    b();
  }

  @Override
  public void afterBuild() {
  }
}
