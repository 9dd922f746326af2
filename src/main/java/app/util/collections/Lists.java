package app.util.collections;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class Lists {

    private Lists() {
    }

    /** A modifiable list holding the one item. */
    public static <T> List<T> asList(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /** A modifiable list holding the one item. */
    public static <T> List<T> listOf(T item) {
        return asList(item);
    }

    /** The size of the collection, or the default for an iterable of unknown size. */
    public static int mapCapacity(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : defaultSize;
    }

    /** A modifiable copy of the list. */
    public static <T> List<T> copyList(java.util.Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
