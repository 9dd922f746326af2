// Stand-in for the obfuscated name w2.g0: okhttp3.Route (OkHttp 4.12.0), held; the tree only receives it.
package w2;

import okhttp3.Route;

public final class g0 {
    final Route real;

    g0(Route real) {
        this.real = real;
    }
}
