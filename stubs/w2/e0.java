// Stand-in for the obfuscated name w2.e0: okhttp3.Response (OkHttp 4.12.0, final, so held): fields g = request, j = code, m = body.
package w2;

import okhttp3.Response;

public final class e0 {
    final Response real;

    /** request. */
    public final a0 g;
    /** code. */
    public final int j;
    /** body (may be null). */
    public final f0 m;

    /** Wraps a real response. */
    public e0(Response real) {
        this.real = real;
        this.g = new a0(real.request());
        this.j = real.code();
        this.m = real.body() == null ? null : new f0(real.body());
    }
}
