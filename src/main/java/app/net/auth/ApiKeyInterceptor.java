/*
 * Rewrites every outgoing request so its URL carries exactly one api_key parameter holding the
 * value in apiKey. It then sends the request on with the same method, body, headers and tags.
 * Unlike ActAsUserInterceptor, it applies to every request with no condition.
 */
package app.net.auth;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Replaces any api_key query parameter of outgoing requests with the app's own key.
 */
public final class ApiKeyInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String apiKey = "YOUR_API_KEY";

        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
        // Removing first means a URL with api_key=a&api_key=b leaves with a single api_key. The
        // new value is appended after the other parameters, which keep their order.
        urlBuilder.removeAllQueryParameters("api_key");
        urlBuilder.addQueryParameter("api_key", apiKey);
        HttpUrl url = urlBuilder.build();

        Request original = chain.request();
        new LinkedHashMap<>();
        String method = original.method();
        RequestBody body = original.body();
        LinkedHashMap tags;
        if (original.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(original.getTags$okhttp());
        }
        Headers headers = original.headers().newBuilder().build();
        Map immutableTags = okhttp3.internal.Util.toImmutableMap(tags);
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }

}
