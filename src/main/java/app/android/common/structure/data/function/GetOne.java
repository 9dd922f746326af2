/*
 * Generic Rx step that reduces a list to its first element through List.get(0).
 */
package app.android.common.structure.data.function;

import java.util.List;

import rx.functions.Func1;

/** The first item of a list; an empty list fails. */
public class GetOne<T> implements Func1<List<T>, T> {
    @Override
    public T call(List<T> items) {
        return items.get(0);
    }
}
