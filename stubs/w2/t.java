// Stand-in for the obfuscated name w2.t: okhttp3.Headers (OkHttp 4.12.0, final, so held): i = newBuilder; nested t.a = Headers.Builder with g = set, d = build.
package w2;

import okhttp3.Headers;

public final class t {
    final Headers real;

    t(Headers real) {
        this.real = real;
    }

    /** newBuilder(). */
    public a i() {
        return new a(real.newBuilder());
    }

    /** Headers.Builder. */
    public static final class a {
        private final Headers.Builder real;

        a(Headers.Builder real) {
            this.real = real;
        }

        /** set(name, value). */
        public a g(String name, String value) {
            real.set(name, value);
            return this;
        }

        /** build(). */
        public t d() {
            return new t(real.build());
        }
    }
}
