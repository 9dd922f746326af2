package app.net.auth;

import app.network.api.ActAsUserProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import w2.a0;
import w2.d0;
import w2.e0;
import w2.t;
import w2.u;
import w2.v;

/**
 * Adds the act_as_user query parameter to outgoing requests while acting as another user.
 */
public final class ActAsUserInterceptor implements v {
    public final ActAsUserProvider userProvider;

    public ActAsUserInterceptor(ActAsUserProvider userProvider) {
        this.userProvider = userProvider;
    }

    @Override
    public e0 a(v.a chain) {
        // Without act-as-user the request passes through unchanged.
        a0 request = chain.f();

        if (userProvider.isActAsUserEnabled()) {
            u.a urlBuilder = chain.f().b.f();
            // Sets rather than appends, so an existing act_as_user value is replaced and never
            // duplicated.
            urlBuilder.g("act_as_user", String.valueOf(userProvider.getUserId()));
            u url = urlBuilder.b();

            a0 original = chain.f();
            new LinkedHashMap<>();
            String method = original.c_3;
            d0 body = original.e_3;
            LinkedHashMap tags;
            if (original.f_3.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(original.f_3);
            }
            // Headers are copied unchanged; only the URL differs from the original request.
            t headers = original.d_3.i().d();
            Map immutableTags = w2.i0.c.E(tags);
            request = new a0(url, method, headers, body, immutableTags);
        }

        return chain.a(request);
    }
}
