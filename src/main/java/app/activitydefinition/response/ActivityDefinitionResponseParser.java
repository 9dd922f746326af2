/*
 * Binds the generic API response parser to the activity definition response and JSON model types.
 */
package app.activitydefinition.response;

import androidx.annotation.NonNull;

import app.api.parse.ApiResponseParser;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponse;

/**
 * Specifies how to parse a response from the activity/definition API endpoint.
 */
public final class ActivityDefinitionResponseParser extends ApiResponseParser<ActivityDefinitionApiResponse, ActivityDefinitionJsonModel> {

    /**
     * Supplies the concrete response class, matching the first type argument of the parser.
     */
    @NonNull
    @Override
    public Class<ActivityDefinitionApiResponse> getApiResponseType() {
        return ActivityDefinitionApiResponse.class;
    }

}
