// Stand-in for the obfuscated name y1.a0.i (file i_2): kotlin.text.StringsKt (Kotlin stdlib 2.2.21), members the tree calls (A = split$default, c = contains$default, x = replace$default).
package y1.a0;

import java.util.List;

import kotlin.text.StringsKt;

/** In each mask, a set bit makes that parameter take its default (bit 1 is the first after the receiver). */
public final class i_2 {
    private i_2() {
    }

    /** split$default(receiver, delimiters, ignoreCase = false, limit = 0). */
    public static List<String> A(CharSequence receiver, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(receiver, delimiters,
                (mask & 2) != 0 ? false : ignoreCase,
                (mask & 4) != 0 ? 0 : limit);
    }

    /** contains$default(receiver, other, ignoreCase = false). */
    public static boolean c(CharSequence receiver, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(receiver, other, (mask & 2) != 0 ? false : ignoreCase);
    }

    /** replace$default(receiver, oldValue, newValue, ignoreCase = false). */
    public static String x(String receiver, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(receiver, oldValue, newValue, (mask & 4) != 0 ? false : ignoreCase);
    }
}
