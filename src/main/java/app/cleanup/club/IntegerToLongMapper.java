/*
 * Stateless function that widens an Integer to a Long, for example 3 becomes 3L. A null input or a
 * non-Integer input throws.
 */
package app.cleanup.club;

import z2.t.g;

public final class IntegerToLongMapper<T, R> implements g<T, R> {
    public static final IntegerToLongMapper INSTANCE = new IntegerToLongMapper<>();

    @Override
    public Object call(Object obj) {
        return Long.valueOf((long) ((Integer) obj).intValue());
    }

    public IntegerToLongMapper() {
    }
}
