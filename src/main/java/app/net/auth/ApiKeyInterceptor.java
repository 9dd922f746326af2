package app.net.auth;

import java.util.LinkedHashMap;
import java.util.Map;

import w2.a0;
import w2.d0;
import w2.e0;
import w2.t;
import w2.u;
import w2.v;

/**
 * Replaces any api_key query parameter of outgoing requests with the app's own key.
 */
public final class ApiKeyInterceptor implements v {

    @Override
    public e0 a(v.a chain) {
        String apiKey = "YOUR_API_KEY";

        u.a urlBuilder = chain.f().b.f();
        // Removes every existing api_key parameter first so the request carries exactly one.
        urlBuilder.f("api_key");
        urlBuilder.a("api_key", apiKey);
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
        // Headers, method, body and tags are carried over; only the query changes.
        t headers = original.d_3.i().d();
        Map immutableTags = w2.i0.c.E(tags);
        return chain.a(new a0(url, method, headers, body, immutableTags));
    }

}
