// Stand-in for the obfuscated name i.a.a.a.a.f.m.e: a class R8 merged Kotlin stdlib statics into; H = kotlin.collections.CollectionsKt.collectionSizeOrDefault.
package i.a.a.a.a.f.m;

import java.util.Collection;

public final class e {
    private e() {
    }

    /** collectionSizeOrDefault(iterable, default): the size of a collection, else the default. */
    public static int H(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
