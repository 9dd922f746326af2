/*
 * Runs an OkHttp request when the returned j is subscribed. RequestOnSubscribe builds the request,
 * enqueues it on the client taken from the app component, and hands OkHttp the callback made by
 * the subclass's createCallback. Subclasses supply onResponse, which decides what reaches the
 * observer, and all of them share HttpCallback's onFailure.
 */
package app.data.http;

import java.io.IOException;

import rx.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.di.AppComponent;
import app.plan.sync.Logger;
import app.ui.viewutils.ViewUtils;
import z2.j;
import z2.p;

public abstract class HttpRequestExecutor<ReturnType> {
  public final OkHttpClient client;

  public HttpRequestExecutor() {
    // The client is fetched once per executor; if the component returns null, the Dagger
    // precondition throws NullPointerException.
    OkHttpClient httpClient = ((AppComponent) ViewUtils.getAppComponent()).httpClient();
    dagger.internal.Preconditions.checkNotNull(httpClient, "Cannot return null from a non-@Nullable component method");
    client = httpClient;
  }

  public abstract HttpCallback createCallback(p<? super ReturnType> observer);

  /**
   * Each subscription builds a new call from the same builder and sends it. Schedulers.io() is
   * passed to both l and e.
   */
  public j<ReturnType> execute(BaseRequestBuilder request) {
    return new j<>(new RequestOnSubscribe(request))
        .l(Schedulers.io())
        .e(Schedulers.io());
  }

  /**
   * The shared onFailure logs the call's URL and the IOException and passes the error to the observer.
   */
  public abstract class HttpCallback implements Callback {
    public final p<? super ReturnType> mObserver;

    public HttpCallback(p<? super ReturnType> mObserver) {
      this.mObserver = mObserver;
    }

    @Override
    public void onFailure(Call call, IOException e) {
      Logger.log("Request URL", call.request().url().toString());
      Logger.logException(e);
      mObserver.a(e);
    }
  }

  public class RequestOnSubscribe implements j.f {
    public final BaseRequestBuilder request;

    public RequestOnSubscribe(BaseRequestBuilder request) {
      this.request = request;
    }

    @Override
    public void call(Object o) {
      p observer = (p) o;
      // request.build() runs the builder's hooks and logs the URL before the call is created.
      Request aRequest = request.build();
      Call call = client.newCall(aRequest);

      HttpCallback httpCallback = createCallback(observer);
      ((okhttp3.internal.connection.RealCall) call).enqueue(httpCallback);
    }
  }
}
