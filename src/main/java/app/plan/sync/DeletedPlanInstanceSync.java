/*
 * call builds TimedAction and ApiErrorHandler around the subscriber argument, queries the flagged
 * rows through planInstanceRepository and passes the list to DeleteInstancesMapper. For each
 * instance, that mapper fetches a PlanInstanceRequestDelete through planInstanceRequester's data
 * source, follows it with a DeleteLocalInstanceFunc, and then joins all of them with the
 * requester's combine. DeleteLocalInstanceFunc removes the row through planInstanceDataMapper. The
 * three public fields are shared by all the steps, and each is checked when it is read, throwing
 * if unset.
 */
package app.plan.sync;

import app.api.plan.request.PlanInstanceRequestDelete;
import app.db.plan.PlanInstanceSelectOperation;
import app.db.plan.PlanInstanceWriter;
import app.barcode.result.repository.ResultRepository;
import app.barcode.result.model.TimestampedResponse;
import app.database.query.QueryBuilder;
import planinstance.api.fetch.PlanInstanceFetcher;
import app.android.activity.core.model.planinstance.PlanInstance;
import app.sync2.ApiErrorHandler;
import app.sync2.TimedAction;
import app.util.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.p;

// deletes remotely the locally deleted plan instances, then removes them locally
// the whole sequence is triggered from the call() entry method
public final class DeletedPlanInstanceSync implements j.f {

    // obtains plan instance models which need sync
    public PlanInstanceSelectOperation planInstanceRepository;

    // makes the delete instance requests
    public PlanInstanceFetcher planInstanceRequester;

    // deletes the local plan instances once deleted remotely
    public PlanInstanceWriter planInstanceDataMapper;

    /**
     * Entry point, run once per subscription: selects the rows to delete, deletes each remotely
     * and then locally, and reports the outcome to the subscriber.
     */
    @Override public void call(Object arg) {
        // A null subscriber fails at once, before any query is built.
        p singleSubscriber = (p) arg;
        if (singleSubscriber == null) {
            Intrinsics.checkNotNullParameter(null, "singleSubscriber");
            throw null;
        }
        TimedAction schedulerAction = new TimedAction<>(singleSubscriber, "deleted plan instances deleted");
        ApiErrorHandler errorHandler = new ApiErrorHandler(singleSubscriber);
        // The injected repository must be set before call(); if it is unset, it throws and nothing
        // is queried.
        PlanInstanceSelectOperation repository = planInstanceRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bribeRioRepository");
            throw null;
        }
        // Selects rows flagged deleted = 1 that also have a remote id and are still dirty. Rows
        // with no remote id are left out because no remote copy exists to delete.
        QueryBuilder localPlanInstancesQueryBuilder = CommonHelpers.newRequestBuilder();
        // Table and column names are written here as literals, not constants, so a renamed
        // plan_instance column has to be changed here by hand.
        localPlanInstancesQueryBuilder.addList("FROM", "plan_instance");
        localPlanInstancesQueryBuilder.addComparison("WHERE", "deleted");
        localPlanInstancesQueryBuilder.whereEquals(1);
        localPlanInstancesQueryBuilder.addComparison("AND", "plan_inst_id");
        // These Intrinsics checks throw if the value is null and otherwise change nothing; their
        // strings are only error text.
        Intrinsics.checkExpressionValueIsNotNull(localPlanInstancesQueryBuilder, "SqlQueryBuilder()\n      \u2026nInstanceTable.REMOTE_ID)");
        // whereNotNull applies to plan_inst_id, the comparison added just before it.
        localPlanInstancesQueryBuilder.whereNotNull();
        localPlanInstancesQueryBuilder.addComparison("AND", "dirty");
        localPlanInstancesQueryBuilder.whereEquals(1);
        // A row with deleted 1, plan_inst_id 55 and dirty 1 is selected; the same row with dirty 0
        // is not.
        QueryBuilder.SqlQuery query = localPlanInstancesQueryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        // The action reports success and the handler reports failure; the selected list feeds
        // DeleteInstancesMapper.
        repository.selectPlanInstances(query).b(new DeleteInstancesMapper()).k(schedulerAction, errorHandler);
    }

    /**
     * Turns the selected list into one combined request chain, with the list as its only input.
     */
    public final class DeleteInstancesMapper implements z2.t.g {

        // for each plan instance, generates a delete request observable and combines them with the requester
        @Override public Object call(Object obj) {
            // An empty list builds no requests, so combine receives an empty list of singles.
            List<PlanInstance> planInstances = (List) obj;
            // A null list throws before any request is built.
            if (planInstances == null) {
                Intrinsics.checkNotNullParameter(null, "planInstances");
                throw null;
            }
            ArrayList<j<Integer>> singles = new ArrayList<>();

            // The size is read once; the loop does not change the list.
            int length = planInstances.size();

            for (int i = 0; i < length; i++) {
                PlanInstance planInstance = planInstances.get(i);
                // The requester field is read again on every pass, so an unset field fails on the
                // first element, not on an empty list.
                ResultRepository requester = planInstanceRequester;
                if (requester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bribeRioRequester");
                    throw null;
                }
                // A null element throws only after the requester check, so a missing requester is
                // reported first.
                if (planInstance == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Each request is built from the whole PlanInstance; with two selected instances,
                // two requests, each with its chained local delete, go into singles.
                PlanInstanceRequestDelete requestParams = new PlanInstanceRequestDelete(planInstance);
                j<TimestampedResponse> apiResponse = requester.dataSource.fetch(requestParams);
                Intrinsics.checkExpressionValueIsNotNull(apiResponse, "executeApiRequest(PlanIn…uestDelete(bribeRio))");
                // The local delete is chained after the remote response. The local row is removed
                // only once the remote delete has produced a response, and a failed request leaves
                // the row in place for a later run.
                j<Integer> planInstanceMapping = apiResponse.b(new DeleteLocalInstanceFunc(planInstance));
                Intrinsics.checkExpressionValueIsNotNull(planInstanceMapping, "bribeRioRequester.de…anInstance(bribeRio))");
                singles.add(planInstanceMapping);
            }

            // Read again after the loop, so with an empty list this is where an unset requester is
            // caught.
            ResultRepository multiRequester = planInstanceRequester;
            if (multiRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bribeRioRequester");
                throw null;
            }

            // Combines every per-instance single into one; its result becomes the value of the
            // whole chain.
            j<Number> deletePlanInstances = multiRequester.combine(singles);
            Intrinsics.checkExpressionValueIsNotNull(deletePlanInstances, "bribeRioRequester.ex…MultipleRequests(singles)");
            // Returned as this mapper's result for the chain built in call.
            return deletePlanInstances;
        }
    }


    /**
     * Captures one plan instance so its local row can be removed once its remote delete has
     * answered.
     */
    public final class DeleteLocalInstanceFunc implements z2.t.g {

        /**
         * Bound per instance in the loop, so each local delete removes the instance whose remote
         * delete answered.
         */
        public final PlanInstance planInstance;

        public DeleteLocalInstanceFunc(PlanInstance planInstance) {
            this.planInstance = planInstance;
        }

        // after the response is collected, returns the local deletion observable
        @Override public Object call(Object obj) {
            // The response body is not inspected; only its arrival, non-null, triggers the local
            // delete.
            TimestampedResponse response = (TimestampedResponse) obj;
            if (response == null) {
                Intrinsics.checkNotNullParameter(null, "response");
                throw null;
            }

            // The writer is read only once a response arrives, so an unset writer shows up after
            // the remote delete has already happened.
            PlanInstanceWriter dataMapper = planInstanceDataMapper;
            if (dataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bribeRioDataMapper");
                throw null;
            }

            // The writer receives the captured instance, not anything taken from the response.
            j<Integer> deletePlanInstance = dataMapper.deletePlanInstance(planInstance);
            Intrinsics.checkExpressionValueIsNotNull(deletePlanInstance, "bribeRioDataMapper.d…eByLocalId(mBribeRio)");
            return deletePlanInstance;
        }
    }
}
