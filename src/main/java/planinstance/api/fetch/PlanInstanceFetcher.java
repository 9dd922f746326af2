/*
 * Fetches the list of plan instances and turns it into entities in one chain. fetch runs the
 * request from createRequest, apiResponseParser parses the result, and mapper maps the models.
 * Both public fields must be set before fetchPlanInstances is called. A subclass can swap the
 * request by overriding createRequest.
 */
package planinstance.api.fetch;

import app.android.common.core.data.api.mapping.MapToEntitiesFunc;
import app.api.parse.ParseFunc;
import app.api.request.planinstance.PlanInstanceListRequest;
import app.barcode.result.repository.ResultRepository;
import app.upload.ScanRequest;

import java.util.List;

import planinstance.api.response.PlanInstanceResponseType;
import app.android.activity.core.model.planinstance.PlanInstance;
import app.android.activity.core.model.planinstance.PlanInstanceMapper;

import kotlin.jvm.internal.Intrinsics;

import z2.j;

public class PlanInstanceFetcher extends ResultRepository {

    public PlanInstanceResponseType apiResponseParser;

    public PlanInstanceMapper mapper;

    /**
     * Fetches plan instances, parses the response and maps the JSON models to entities, in that
     * order.
     */
    public final j<List<PlanInstance>> fetchPlanInstances() {
        // The request is built and fetched before either field is checked, so createRequest and
        // fetch still run when a field is unset.
        j requestResult = fetch(createRequest());
        PlanInstanceResponseType apiResponseParser = this.apiResponseParser;
        // Both fields must be injected before this call; a missing one throws rather than yielding
        // an empty list.
        if (apiResponseParser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiResponseParser");
            throw null;
        }
        j parsed = requestResult.d(new ParseFunc<>(apiResponseParser));
        PlanInstanceMapper mapper = this.mapper;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
        }
        j<List<PlanInstance>> d = parsed.d(new MapToEntitiesFunc<>(mapper));

        // Throws if the chained result is null, so callers always get a non-null chain.
        Intrinsics.checkExpressionValueIsNotNull(d, "executeApiRequest(reques\u2026ModelsToEntities(mapper))");
        return d;
    }

    /**
     * Override to send a different request through the same parse and map chain.
     */
    public ScanRequest createRequest() {
        return new PlanInstanceListRequest();
    }
}
