/*
 * Applies a per-item mapper across a parsed list, keeping input order in a new list. An empty
 * input gives an empty list, and one item the mapper rejects fails the whole list.
 */
package app.android.common.structure.data.api.mapper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/** Maps each parsed item of a list to its entity with the given mapper. */
public class EntityMapperFunc<S, T> implements Func1<List<S>, List<T>> {
    private final Func1<S, T> mapper;

    public EntityMapperFunc(Func1<S, T> mapper) {
        this.mapper = mapper;
    }

    @Override
    public List<T> call(List<S> items) {
        List<T> entities = new ArrayList<>();
        for (S item : items) {
            entities.add(mapper.call(item));
        }
        return entities;
    }
}
