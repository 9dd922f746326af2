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
}
