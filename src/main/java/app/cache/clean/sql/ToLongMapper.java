/*
 * Shared stateless mapper that unboxes an Integer and returns it as a boxed Long, e.g. 3 becomes
 * 3L.
 */
package app.cache.clean.sql;

import z2.t.g;

public final class ToLongMapper<T, R> implements g<T, R> {
    public static final ToLongMapper INSTANCE = new ToLongMapper<>();

    @Override
    public Object call(Object num) {
        return (long) ((Integer) num).intValue();
    }
}
