// Stand-in for the obfuscated name w2.y: okhttp3.OkHttpClient (OkHttp 4.12.0), extended so one object serves both: a(request) = newCall.
package w2;

import okhttp3.OkHttpClient;

public class y extends OkHttpClient {

    public y() {
        super();
    }

    public y(OkHttpClient.Builder builder) {
        super(builder);
    }

    /** newCall(request). */
    public e a(a0 request) {
        return new w2.i0.f.e(newCall(request.real));
    }
}
