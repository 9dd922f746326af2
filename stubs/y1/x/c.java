// Stand-in for the obfuscated name y1.x.c: kotlin.random.Random (Kotlin stdlib 2.2.21), member the tree uses (static field b_4 = Random.Default).
package y1.x;

import kotlin.random.Random;

public final class c {
    /** Random.Default. */
    public static final Random b_4 = Random.Default;

    private c() {
    }
}
