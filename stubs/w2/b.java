// Stand-in for the obfuscated name w2.b: okhttp3.Authenticator (OkHttp 4.12.0); a(route, response) = authenticate, so an implementation also serves as a real Authenticator.
package w2;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface b extends okhttp3.Authenticator {

    /** authenticate(route, response): the request to retry with, or null. */
    a0 a(g0 route, e0 response);

    @Override
    default Request authenticate(Route route, Response response) {
        a0 request = a(route == null ? null : new g0(route), new e0(response));
        return request == null ? null : request.real;
    }
}
