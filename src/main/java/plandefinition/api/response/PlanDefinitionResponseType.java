/*
 * Binds the generic ApiResponseParser to the plan definition response and JSON model types.
 * PlanDefinitionFetcher wraps it in a ParseFunc, so raw responses are parsed before they are
 * mapped to entities.
 */
package plandefinition.api.response;

import app.api.parse.ApiResponseParser;

import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.activity_core.domain.api.plandefinition.response.PlanDefinitionApiResponse;

/**
 * Parses plan definition API responses into their JSON models; only the response class has to be
 * named here.
 */
public final class PlanDefinitionResponseType extends ApiResponseParser<PlanDefinitionApiResponse, PlanDefinitionJsonModel> {

    @Override
    public Class<PlanDefinitionApiResponse> getApiResponseType() {
        // Tells the base parser which response class to deserialize the body into.
        return PlanDefinitionApiResponse.class;
    }
}
