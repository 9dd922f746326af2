/*
 * Holds static methods only; the private constructor prevents instances.
 */
package app.common.collections;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import kotlin.jvm.functions.Function1;

/**
 * Small list helpers for Java callers of Kotlin-style collection code.
 */
public final class Lists {

    private Lists() {
    }

    /** The collection's size, or the given default for an iterable of unknown size. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // A set of 5 items gives 5; an Iterable that is not a Collection gives defaultSize however
        // many items it holds.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        // Arrays.asList backs the list with the array, so set works but add and remove throw.
        return Arrays.asList(items);
    }

    /** A sorted set holding the given items. */
    @SafeVarargs
    public static <T> TreeSet<T> sortedSetOf(T... items) {
        // Duplicates collapse and the items need a natural ordering; sortedSetOf(3, 1, 3) holds 1
        // and 3.
        return new TreeSet<>(Arrays.asList(items));
    }

    /** Sorts the list in place by the comparator. */
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        // Lists of zero or one item are left untouched, so a read-only list that short passes
        // without a call to sort.
        if (list.size() > 1) {
            list.sort(comparator);
        }
    }

    /** Compares by the first selector's values, ties by the next selector's, and so on. */
    @SafeVarargs
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Comparator<T> compareBy(Function1<? super T, ? extends Comparable<?>>... selectors) {
        // Selectors run in order on every comparison. With (age, name), two ages of 30 tie, so the
        // names "Ann" and "Bob" decide and the result is negative. Values are cast to raw
        // Comparable, so a null from a selector on the first argument throws.
        return (a, b) -> {
            for (Function1<? super T, ? extends Comparable<?>> selector : selectors) {
                int result = ((Comparable) selector.invoke(a)).compareTo(selector.invoke(b));
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        };
    }
}
