/*
 * Adapts a JSON mapper into an Rx map step. The whole parsed list goes to the mapper's
 * fromJsonModels in one call, so the mapper alone decides ordering and what an empty list gives.
 */
package app.android.common.core.data.api.mapping;

import java.util.List;

import app.feature.tracking.model.AbstractMapper;
import rx.functions.Func1;

/**
 * Turns a list of parsed API models into entities with the given mapper.
 */
public class MapToEntitiesFunc<T, J> implements Func1<List<J>, List<T>> {
    public final AbstractMapper.JsonMapper<T, J> mapper;

    public MapToEntitiesFunc(AbstractMapper.JsonMapper<T, J> mapper) {
        this.mapper = mapper;
    }

    @Override
    public List<T> call(List<J> jsonModels) {
        return mapper.fromJsonModels(jsonModels);
    }
}
