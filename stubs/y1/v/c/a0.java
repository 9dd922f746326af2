// Stand-in for the obfuscated name y1.v.c.a0: kotlin.jvm.internal.TypeIntrinsics (Kotlin stdlib 2.2.21), member the tree calls (a = asMutableList).
package y1.v.c;

import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

public final class a0 {
    private a0() {
    }

    /** asMutableList. */
    @SuppressWarnings("rawtypes")
    public static List a(Object list) {
        return TypeIntrinsics.asMutableList(list);
    }
}
