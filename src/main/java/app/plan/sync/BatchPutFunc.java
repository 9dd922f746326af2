/*
 * Turns a list of plan instances into one combined put operation. For each instance it builds a
 * request body and parameters from the instance and its remote id, sends them through the syncer's
 * requester, and attaches a DataMapFunc for that same instance to the result. The per-item results
 * are then handed to the requester's combine. The syncer is shared with DataMapFunc, and its
 * requester and the requester's mapper must be set before call runs, or call throws.
 */
package app.plan.sync;

import app.barcode.result.model.TimestampedResponse;
import app.barcode.result.repository.ResultRepository;
import planinstance.api.fetch.PlanInstanceFetcher;
import app.plan.instance.request.PlanInstanceRequest;
import app.android.activity.core.model.planinstance.PlanInstance;
import planinstance.api.request.PlanInstanceRequestJson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import z2.j;

public final class BatchPutFunc<T, R> implements z2.t.g {

    public final UpdatedPlanInstanceSync syncer;
    public BatchPutFunc(UpdatedPlanInstanceSync syncer) {
        this.syncer = syncer;
    }

    // takes a list and sends a put request for each item
    @Override public Object call(Object obj) {
        // The input must be a List; each element is cast to PlanInstance one at a time inside the
        // loop.
        Iterable<PlanInstance> it = (List) obj;
        UpdatedPlanInstanceSync syncer = this.syncer;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");

        if (syncer == null) {
            throw null;
        }
        int capacity = i.a.a.a.a.f.m.e.H(it, 10);
        // Holds one result per input item in iteration order, so combine receives them in the same
        // order as the list.
        ArrayList<j<Integer>> destination = new ArrayList(capacity);

        Iterator iterator = it.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            PlanInstance planInstance = (PlanInstance) item;

            PlanInstanceFetcher requester = syncer.requester;
            // This check runs on every iteration, so for an empty list it is skipped, though the
            // check before combine still runs.
            if (requester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requester");
                throw null;
            }
            if (planInstance == null) {
                Intrinsics.checkNotNullParameter(null, "bribeRio");
                throw null;
            }

            // The mapper is only checked here, not used; if it is unset, the first item aborts the
            // whole batch.
            if (requester.mapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapper");
                throw null;
            }
            PlanInstanceRequestJson requestBody = new PlanInstanceRequestJson(planInstance);
            // Updates target an existing remote row, so the remote id is required. The query in
            // UpdatedPlanInstanceSync selects only non-null ids, and a null here throws.
            Long remoteId = planInstance.planInstanceId;
            if (remoteId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            PlanInstanceRequest requestParams = new PlanInstanceRequest(requestBody, remoteId);

            j<TimestampedResponse> apiResponse = requester.dataSource.fetch(requestParams);
            Intrinsics.checkExpressionValueIsNotNull(apiResponse, "executeApiRequest(PlanIn…bribeRio.remoteId!!))");
            // Each item gets its own DataMapFunc holding that instance, so the clean-marking step
            // targets exactly the instance that was sent.
            j<Integer> planInstanceMapping = apiResponse.b(new DataMapFunc<>(this.syncer, planInstance));

            Intrinsics.checkExpressionValueIsNotNull(planInstanceMapping, "requester.update(planIns\u2026arkClean(bribeRio) })");
            destination.add(planInstanceMapping);
        }

        ResultRepository multiRequester = syncer.requester;
        if (multiRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
            throw null;
        }

        // With an empty input list, combine receives an empty list.
        j<Number> putPlanInstances = multiRequester.combine(destination);
        Intrinsics.checkExpressionValueIsNotNull(putPlanInstances, "requester.executeMultipleRequests(putRequests)");
        return putPlanInstances;
    }
}
