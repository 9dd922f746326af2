/*
 * Fetches activity definitions and turns the response into entity objects, using the parser and
 * mapper held in its two public fields, which must be set first.
 */
package app.activitydefinition.request;

import app.activitydefinition.ActivityDefinition;
import app.activitydefinition.ActivityDefinitionMapper;
import app.activitydefinition.response.ActivityDefinitionResponseParser;
import app.android.common.core.data.api.mapping.MapToEntitiesFunc;
import app.api.parse.ParseFunc;
import app.barcode.result.repository.ResultRepository;
import app.upload.SimpleUri;

import java.util.List;

import z2.j;

/**
 * Fetches activity definitions from the API.
 */
public final class ActivityDefinitionRequest extends ResultRepository {

    public ActivityDefinitionMapper mapper;

    public ActivityDefinitionResponseParser apiResponseParser;

    /**
     * The fetch result is handed to d twice, first with ParseFunc over the response parser and
     * then with MapToEntitiesFunc over the mapper, in that order.
     */
    public final j<List<ActivityDefinition>> fetchActivityDefinitions(SimpleUri request) {
        return dataSource.fetch(request)
                .d(new ParseFunc<>(apiResponseParser))
                .d(new MapToEntitiesFunc<>(mapper));
    }

}
