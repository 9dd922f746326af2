// Stand-in for the obfuscated name w2.e: okhttp3.Call (OkHttp 4.12.0), member the tree calls (f = request).
package w2;

public interface e {

    /** request(). */
    a0 f();
}
