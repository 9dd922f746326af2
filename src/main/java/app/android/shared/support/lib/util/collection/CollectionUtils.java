/*
 * Small static helpers that size hash collections and build lists and sets from arrays or single
 * items.
 */
package app.android.shared.support.lib.util.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * Collection helpers in the forms their callers use.
 */
public final class CollectionUtils {

    /** The initial capacity of a hash map or set that holds expectedSize entries. */
    public static int mapCapacity(int expectedSize) {
        // Adds a third so the entries stay within the default 0.75 load factor: 9 gives 12, and 12
        // × 0.75 = 9; below 3 it just adds one, so 2 gives 3.
        return expectedSize < 3 ? expectedSize + 1 : expectedSize + expectedSize / 3;
    }

    public static <T, C extends Collection<? super T>> C toCollection(T[] items, C destination) {
        // Returns the destination itself; whether duplicates survive depends on the destination's
        // type.
        destination.addAll(Arrays.asList(items));
        return destination;
    }

    public static <T> List<T> listOf(T item) {
        // A mutable ArrayList, so callers may add to it afterwards.
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    public static <T> TreeSet<T> newTreeSet(T[] items) {
        // Uses natural ordering and drops duplicates, so {3, 1, 3} gives [1, 3]; items that aren't
        // Comparable, or a null item, make the constructor throw.
        return new TreeSet<>(Arrays.asList(items));
    }
}
