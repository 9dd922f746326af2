// Stand-in for the obfuscated name w2.d0: okhttp3.RequestBody (OkHttp 4.12.0), held; the tree only passes it on.
package w2;

import okhttp3.RequestBody;

public final class d0 {
    final RequestBody real;

    d0(RequestBody real) {
        this.real = real;
    }
}
