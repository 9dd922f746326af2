// Stand-in for the obfuscated name y1.a0.a: kotlin.text.Charsets (Kotlin stdlib 2.2.21), member the tree uses (static field a = UTF_8).
package y1.a0;

import java.nio.charset.Charset;

public final class a {
    /** Charsets.UTF_8. */
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private a() {
    }
}
