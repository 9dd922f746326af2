package app.core.external.lib.common.util.collections;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * List helpers.
 */
public final class Lists {
    private Lists() {
    }

    /** A new, modifiable list of the items in array order. */
    public static <T> ArrayList<T> arrayListOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
