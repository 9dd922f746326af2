/*
 * Binds ApiResponseParser to the plan instance response and JSON model types. PlanInstanceFetcher
 * wraps it in a ParseFunc to parse fetched responses before mapping them to entities.
 */
package planinstance.api.response;

import app.api.parse.ApiResponseParser;

import velrato.android.activity_core.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;
import velrato.android.activity_core.domain.api.planinstance.response.PlanInstanceApiResponse;

/**
 * Parses plan instance API responses into their JSON models.
 */
public final class PlanInstanceResponseType extends ApiResponseParser<PlanInstanceApiResponse, PlanInstanceJsonModel> {

    @Override
    public Class<PlanInstanceApiResponse> getApiResponseType() {
        // Tells the base parser which response class to deserialize the body into.
        return PlanInstanceApiResponse.class;
    }
}
