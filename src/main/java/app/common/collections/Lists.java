package app.common.collections;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Small list helpers for Java callers of Kotlin-style collection code.
 */
public final class Lists {

    private Lists() {
    }

    /** The collection's size, or the given default for an iterable of unknown size. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return Arrays.asList(items);
    }
}
