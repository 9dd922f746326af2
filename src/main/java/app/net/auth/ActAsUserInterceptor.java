/*
 * While userProvider reports that acting as another user is on, rebuilds each outgoing request
 * with act_as_user set to userProvider's id in the URL. The method, body, headers and tags are
 * kept. Otherwise the request goes on untouched. The provider is asked on every request, so
 * switching it takes effect from the next call.
 */
package app.net.auth;

import app.network.api.ActAsUserProvider;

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
 * Adds the act_as_user query parameter to outgoing requests while acting as another user.
 */
public final class ActAsUserInterceptor implements Interceptor {
    public final ActAsUserProvider userProvider;

    public ActAsUserInterceptor(ActAsUserProvider userProvider) {
        this.userProvider = userProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (userProvider.isActAsUserEnabled()) {
            HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
            // setQueryParameter drops any existing act_as_user values before adding one. For user
            // 42, path?a=1 becomes path?a=1&act_as_user=42, and a second pass still leaves a
            // single value.
            urlBuilder.setQueryParameter("act_as_user", String.valueOf(userProvider.getUserId()));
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
            request = new Request(url, method, headers, body, immutableTags);
        }

        return chain.proceed(request);
    }
}
