// Stand-in for the obfuscated name w2.i0.f.e: okhttp3.internal.connection.RealCall (OkHttp 4.12.0, final, so the call is held): f = request, y = enqueue.
package w2.i0.f;

import okhttp3.Call;
import w2.a0;

public final class e implements w2.e {
    private final Call real;

    /** Wraps a real call (in OkHttp 4 every call is a RealCall). */
    public e(Call real) {
        this.real = real;
    }

    /** request(). */
    @Override
    public a0 f() {
        return new a0(real.request());
    }

    /** enqueue(callback). */
    public void y(w2.f callback) {
        real.enqueue(callback);
    }
}
