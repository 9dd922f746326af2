/*
 * Maps a list to its first element, giving null for a null or empty list; one shared raw-typed
 * instance serves every caller.
 */
package app.plan.definition;

import java.util.List;

import rx.functions.Func1;

/**
 * Keeps the first plan of a list, or null for an empty list.
 */
public final class FirstItemMapper<T> implements Func1<List<T>, T> {

    public static final FirstItemMapper INSTANCE = new FirstItemMapper();

    @Override
    public T call(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
