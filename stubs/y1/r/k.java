// Stand-in for the obfuscated name y1.r.k: kotlin.collections.CollectionsKt (Kotlin stdlib 2.2.21), members the tree calls (b, p, r, y, U, Y).
package y1.r;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class k {
    private k() {
    }

    /** asSequence. */
    @SuppressWarnings("unchecked")
    public static <T> Sequence<T> b(Iterable<? extends T> iterable) {
        return CollectionsKt.asSequence((Iterable<T>) iterable);
    }

    /** first. */
    public static <T> T p(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** firstOrNull. */
    public static <T> T r(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /**
     * joinToString$default: a parameter whose bit is set in mask takes its default (bit 1
     * separator, 2 prefix, 4 postfix, 8 limit, 16 truncated, 32 transform).
     */
    @SuppressWarnings("unchecked")
    public static <T> String y(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString((Iterable<T>) iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : (Function1<T, CharSequence>) transform);
    }

    /** toList. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> U(Iterable<? extends T> iterable) {
        return CollectionsKt.toList((Iterable<T>) iterable);
    }

    /** toMutableList. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> Y(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList((Collection<T>) collection);
    }
}
