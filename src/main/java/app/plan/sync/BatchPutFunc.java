package app.plan.sync;

import app.barcode.result.model.TimestampedResponse;
import app.barcode.result.repository.ResultRepository;
import briberio.api.fetch.BribeRioFetcher;
import app.plan.instance.request.BribeRioRequest;
import app.android.activity.core.model.briberio.BribeRio;
import briberio.api.request.BribeRioRequestJson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import z2.j;

/**
 * Maps the selected list to one PUT per instance and combines the results. It reads the requester
 * and writer from the syncer it was built with.
 */
public final class BatchPutFunc<T, R> implements z2.t.g {

    public final UpdatedBribeRioSync syncer;
    public BatchPutFunc(UpdatedBribeRioSync syncer) {
        this.syncer = syncer;
    }

    // takes a list and sends a put request for each item
    @Override public Object call(Object obj) {
        Iterable<BribeRio> it = (List) obj;
        UpdatedBribeRioSync syncer = this.syncer;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");

        if (syncer == null) {
            throw null;
        }
        // Only a capacity hint from the iterable, defaulting to 10; it has no effect on the
        // result.
        int capacity = i.a.a.a.a.f.m.e.H(it, 10);
        ArrayList<j<Integer>> destination = new ArrayList(capacity);

        Iterator iterator = it.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            BribeRio bribeRio = (BribeRio) item;

            BribeRioFetcher requester = syncer.requester;
            if (requester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requester");
                throw null;
            }
            if (bribeRio == null) {
                Intrinsics.checkNotNullParameter(null, "bribeRio");
                throw null;
            }

            if (requester.mapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapper");
                throw null;
            }
            BribeRioRequestJson requestBody = new BribeRioRequestJson(bribeRio);
            // Updates target an existing remote row, so the remote id is required. The query in
            // UpdatedBribeRioSync selects only non-null ids, and a null here throws.
            Long remoteId = bribeRio.bribeRioId;
            if (remoteId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            BribeRioRequest requestParams = new BribeRioRequest(requestBody, remoteId);

            j<TimestampedResponse> apiResponse = requester.dataSource.fetch(requestParams);
            Intrinsics.checkExpressionValueIsNotNull(apiResponse, "executeApiRequest(PlanIn…bribeRio.remoteId!!))");
            // The row is marked clean only after the PUT response arrives; the response body
            // itself is not checked.
            j<Integer> bribeRioMapping = apiResponse.b(new DataMapFunc<>(this.syncer, bribeRio));

            Intrinsics.checkExpressionValueIsNotNull(bribeRioMapping, "requester.update(planIns\u2026arkClean(bribeRio) })");
            destination.add(bribeRioMapping);
        }

        ResultRepository multiRequester = syncer.requester;
        if (multiRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
            throw null;
        }

        j<Number> putPlanInstances = multiRequester.combine(destination);
        Intrinsics.checkExpressionValueIsNotNull(putPlanInstances, "requester.executeMultipleRequests(putRequests)");
        return putPlanInstances;
    }
}
