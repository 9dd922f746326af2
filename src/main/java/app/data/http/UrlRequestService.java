/*
 * Fetches a URL as text. fetch parses the string into a UriRequestBuilder and runs it through
 * StringRequestExecutor, whose callback hands the whole response body to the observer.
 */
package app.data.http;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.Response;

import z2.j;
import z2.p;
import z2.u.e.l;

public class UrlRequestService {
  public UrlRequestService() {
    executor = new StringRequestExecutor();
  }

  public StringRequestExecutor executor;

  /**
   * A string that fails URI parsing is dropped without a log and yields a z2.u.e.l built from ""
   * with no request made. A null url throws NullPointerException from the URI constructor.
   */
  public j<String> fetch(String url) {
    UriRequestBuilder request = null;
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

      /**
       * callback and the superclass's mObserver hold the same observer, so success goes out
       * through one field and failure through the other.
       */
      public StringResponseCallback(p<? super String> callback) {
        super(callback);
        this.callback = callback;
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // Every response reaching onResponse goes to callback.b, whatever its status code.
        callback.b(response.body().string());
      }
    }
  }
}
