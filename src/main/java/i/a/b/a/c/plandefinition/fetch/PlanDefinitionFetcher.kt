/*
 * Fetches one plan definition in two steps that the caller joins. fetchPlanDefinition sends a
 * detail request through the inherited dataSource and returns the raw timestamped response.
 * mapResponse then parses that response into JSON models and maps the models into PlanDefinition
 * entities, using the two lateinit fields.
 */
package i.a.b.a.c.plandefinition.fetch

import plandefinition.api.response.PlanDefinitionResponseType
import app.android.activitycore.domain.api.plandefinition.request.detail.PlanDefinitionDetailRequest
import i.a.b.a.b.visibility.PlanDefinition
import app.android.common.core.data.api.mapping.MapToEntitiesFunc
import app.barcode.result.repository.ResultRepository
import app.barcode.result.model.TimestampedResponse
import app.api.parse.ParseFunc
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import rx.Single

/**
 * Repository component that handles the retrieval of plandefinitions data.
 */
class PlanDefinitionFetcher : ResultRepository() {

    lateinit var planDefinitionApiResponseParser: PlanDefinitionResponseType

    lateinit var planDefinitionMapper: PlanDefinitionMapper

    /**
     * Returns the raw timestamped response. Pass it to mapResponse to get entities.
     */
    fun fetchPlanDefinition(planDefinition: PlanDefinition): Single<TimestampedResponse> {
       return dataSource.fetch(PlanDefinitionDetailRequest(planDefinition))
    }

    /**
     * Parses the response and then maps it into PlanDefinition entities. Both lateinit
     * dependencies must be injected before the returned Single runs, or it fails.
     */
    fun mapResponse(apiResponseSingle: Single<TimestampedResponse>): Single<List<PlanDefinition>> {
        // Both lateinit fields are read here, while the chain is built, so an unset one throws
        // UninitializedPropertyAccessException as soon as mapResponse is called. The parse step
        // must come first because the mapper works on the parsed models.
        return apiResponseSingle
            .map(ParseFunc(planDefinitionApiResponseParser))
            .map(MapToEntitiesFunc(planDefinitionMapper))
    }

}
