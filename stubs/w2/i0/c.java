// Stand-in for the obfuscated name w2.i0.c: okhttp3.internal.Util (OkHttp 4.12.0), member the tree calls (E = toImmutableMap).
package w2.i0;

import java.util.Map;

import okhttp3.internal.Util;

public final class c {
    private c() {
    }

    /** toImmutableMap(map). */
    public static <K, V> Map<K, V> E(Map<K, ? extends V> map) {
        return Util.toImmutableMap(map);
    }
}
