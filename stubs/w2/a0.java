// Stand-in for the obfuscated name w2.a0: okhttp3.Request (OkHttp 4.12.0, final, so held): fields b/c_3/d_3/e_3/f_3 = url/method/headers/body/tags, b(name) = header(name), ctor = the Request constructor; nested a0.a = Request.Builder (a = build, b = get, h = url).
package w2;

import java.util.Map;

import okhttp3.Request;

public final class a0 {
    final Request real;

    /** url. */
    public final u b;
    /** method. */
    public final String c_3;
    /** headers. */
    public final t d_3;
    /** body (may be null). */
    public final d0 e_3;
    /** tags. */
    public final Map<Class<?>, Object> f_3;

    public a0(u url, String method, t headers, d0 body, Map<Class<?>, ?> tags) {
        this(new Request(url.real, method, headers.real, body == null ? null : body.real, tags));
    }

    /** Wraps a real request. */
    public a0(Request real) {
        this.real = real;
        this.b = new u(real.url());
        this.c_3 = real.method();
        this.d_3 = new t(real.headers());
        this.e_3 = real.body() == null ? null : new d0(real.body());
        this.f_3 = real.getTags$okhttp();
    }

    /** header(name). */
    public String b(String name) {
        return real.header(name);
    }

    /** Request.Builder: a = build, b = get (not in the survey; the only no-argument builder call that fits a fetch), h = url(String). */
    public static class a extends Request.Builder {

        /** get(). */
        public a b() {
            get();
            return this;
        }

        /** build(). */
        public a0 a() {
            return new a0(build());
        }

        /** url(String). */
        public a h(String url) {
            url(url);
            return this;
        }
    }
}
