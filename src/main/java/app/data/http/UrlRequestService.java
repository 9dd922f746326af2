package app.data.http;

import java.net.URI;
import java.net.URISyntaxException;

import w2.e;
import w2.e0;

import z2.j;
import z2.p;
import z2.u.e.l;

public class UrlRequestService {
  public UrlRequestService() {
    executor = new StringRequestExecutor();
  }

  public StringRequestExecutor executor;

  public j<String> fetch(String url) {
    UriRequestBuilder request = null;
    // A URISyntaxException leaves request null. fetch then returns an l built from an empty string
    // and never uses the executor.
    try {
      URI uri = new URI(url);
      request = new UriRequestBuilder(this, uri);
    } catch (URISyntaxException e) {
    }

    if (null != request) {
      return executor.execute(request);
    } else {
      return new l<>("");
    }
  }

  public class StringRequestExecutor extends HttpRequestExecutor<String> {
    @Override
    public HttpCallback createCallback(p<? super String> observer) {
      return new StringResponseCallback(observer);
    }

    public class StringResponseCallback extends HttpRequestExecutor<String>.HttpCallback {
      public p callback;

      public StringResponseCallback(p<? super String> callback) {
        super(callback);
        this.callback = callback;
      }

      @Override
      public void a(e call, e0 response) {
        // Every response reaching a goes to callback.b, whatever its status code.
        callback.b(response.m.d());
      }
    }
  }
}
