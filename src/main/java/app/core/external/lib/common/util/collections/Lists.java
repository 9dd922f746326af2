/*
 * Static helpers for building lists and sizing them ahead of filling.
 */
package app.core.external.lib.common.util.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * List helpers.
 */
public final class Lists {
    /**
     * No instances.
     */
    private Lists() {
    }

    /** A new, modifiable list of the items in array order. */
    public static <T> ArrayList<T> arrayListOf(T[] items) {
        // Copying the fixed-size Arrays.asList view makes the result resizable and independent of
        // the array; a null array throws NullPointerException.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The size of a collection, or the default for any other iterable (a presizing hint). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // A List of 3 gives 3; a plain Iterable gives defaultSize.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** Thrown when an index counted while iterating has overflowed. */
    public static void throwIndexOverflow() {
        // Always throws, but the compiler does not know it, so callers still need a return or
        // throw after it.
        throw new ArithmeticException("Index overflow has happened.");
    }
}
