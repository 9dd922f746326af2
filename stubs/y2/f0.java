// Stand-in for the obfuscated name y2.f0: retrofit2.Response (Retrofit 2.9.0, final, so held): field a = raw() as the obfuscated OkHttp response (w2.e0).
package y2;

import retrofit2.Response;
import w2.e0;

public final class f0<T> {
    private final Response<T> real;

    /** rawResponse. */
    public final e0 a;

    public f0(Response<T> real) {
        this.real = real;
        this.a = new e0(real.raw());
    }
}
