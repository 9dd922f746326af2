// Stand-in for the obfuscated name w2.u: okhttp3.HttpUrl (OkHttp 4.12.0, final, so held): field j = the URL string, f = newBuilder; nested u.a = HttpUrl.Builder with a = addQueryParameter, f = removeAllQueryParameters, g = setQueryParameter, b = build.
package w2;

import okhttp3.HttpUrl;

public final class u {
    final HttpUrl real;

    /** The URL as a string. */
    public final String j;

    u(HttpUrl real) {
        this.real = real;
        this.j = real.toString();
    }

    /** newBuilder(). */
    public a f() {
        return new a(real.newBuilder());
    }

    /** HttpUrl.Builder. */
    public static final class a {
        private final HttpUrl.Builder real;

        a(HttpUrl.Builder real) {
            this.real = real;
        }

        /** addQueryParameter(name, value). */
        public a a(String name, String value) {
            real.addQueryParameter(name, value);
            return this;
        }

        /** removeAllQueryParameters(name). */
        public a f(String name) {
            real.removeAllQueryParameters(name);
            return this;
        }

        /** setQueryParameter(name, value). */
        public a g(String name, String value) {
            real.setQueryParameter(name, value);
            return this;
        }

        /** build(). */
        public u b() {
            return new u(real.build());
        }
    }
}
