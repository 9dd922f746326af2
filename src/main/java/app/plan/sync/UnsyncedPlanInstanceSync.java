/*
 * Creates on the server the plan instances that exist only locally. call selects plan_instance
 * rows that have no remote id, are dirty and are not deleted. UnsyncedInstancesMapper turns each
 * row into its own chain: first a request carrying the instance, then SaveRemoteIdFunc, then
 * LoadLocalInstanceFunc, which marks the row clean. SaveRemoteIdFunc stores the returned id on the
 * row and its activities, or deletes the row when no id can be read. The requester's combine
 * merges the chains, and the result or an error reaches the subscriber through TimedAction and
 * ApiErrorHandler. The four public fields must be set before call runs, and each is checked where
 * it is first needed.
 */
package app.plan.sync;

import android.content.ContentValues;

import activity.db.ActivityStore;
import app.activity.db.operation.SetRemotePlanInstanceId;
import app.db.plan.PlanInstanceSelectOperation;
import app.db.plan.PlanInstanceWriter;
import app.android.activity.core.model.planinstance.PlanInstance;
import app.barcode.result.repository.ResultRepository;
import app.barcode.result.model.TimestampedResponse;
import app.fitness.common.core.rx.ZipSinglesAction;
import app.database.query.QueryBuilder;
import planinstance.api.fetch.PlanInstanceFetcher;
import app.plan.instance.request.PlanInstanceRequest;
import app.sync2.ApiErrorHandler;
import app.sync2.TimedAction;
import app.util.helpers.CommonHelpers;
import planinstance.api.request.PlanInstanceRequestJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.s;

import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.p;

// pushes unsynced plan instances to remote
// subscribes and fetches local plan instances with no remote IDs assigned ("plan_inst_id" null)

// the whole sequence is triggered from the call() entry method
public final class UnsyncedPlanInstanceSync implements j.f {

    // obtains plan instance models which need sync
    public PlanInstanceSelectOperation planInstanceRepository;

    // makes the put requests for the plan instances
    public PlanInstanceFetcher planInstanceRequester;

    // updates plan instance models synced to remote
    public PlanInstanceWriter planInstanceDataMapper;

    // updates local activities related to the planInstance which is being synced to remote
    public ActivityStore activityDataMapper;

    /**
     * Entry point: creates on the remote side the local rows that have never been synced, then
     * stores the returned ids and marks those rows clean.
     */
    @Override public void call(Object arg) {
        // The argument is cast without a check; a null subscriber is rejected before any work
        // starts.
        p singleSubscriber = (p) arg;
        if (singleSubscriber == null) {
            Intrinsics.checkNotNullParameter(null, "singleSubscriber");
            throw null;
        }
        // Both handlers wrap the same subscriber; the TimedAction carries the label that names
        // this step.
        TimedAction schedulerAction = new TimedAction<>(singleSubscriber, "user unsynced plan instances synced");
        ApiErrorHandler errorHandler = new ApiErrorHandler(singleSubscriber);
        // gets local instances without remote IDs so that network requests can be performed to create them remotely
        PlanInstanceSelectOperation repository = planInstanceRepository;
        // The repository is checked before the query is built, so a field that was never set fails
        // at once without touching the database.
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bribeRioRepository");
            throw null;
        }
        // Selects rows with no remote id that are dirty and not flagged as deleted.
        QueryBuilder localPlanInstancesQueryBuilder = CommonHelpers.newRequestBuilder();
        localPlanInstancesQueryBuilder.addList("FROM", "plan_instance");
        localPlanInstancesQueryBuilder.addComparison("WHERE", "plan_inst_id");
        Intrinsics.checkExpressionValueIsNotNull(localPlanInstancesQueryBuilder, "SqlQueryBuilder()\n      \u2026nInstanceTable.REMOTE_ID)");
        localPlanInstancesQueryBuilder.whereNull();
        localPlanInstancesQueryBuilder.addComparison("AND", "dirty");
        localPlanInstancesQueryBuilder.whereEquals(1);
        localPlanInstancesQueryBuilder.addComparison("AND", "deleted");
        localPlanInstancesQueryBuilder.whereEquals(0);
        // These tests match UpdatedPlanInstanceSync's except that the remote id must be null here,
        // so any dirty, undeleted row is picked by exactly one of the two syncs.
        QueryBuilder.SqlQuery query = localPlanInstancesQueryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        // Each selected row goes through UnsyncedInstancesMapper, and the combined result reaches
        // the subscriber.
        repository.selectPlanInstances(query).b(new UnsyncedInstancesMapper()).k(schedulerAction, errorHandler);
    }

    /**
     * Maps the selected list to one merged result. The requester field is read and checked again
     * on every pass, and a null element in the list throws before its request is built.
     */
    public final class UnsyncedInstancesMapper implements z2.t.g {

        // for each plan instance, generates a put request observable and combines them with the requester
        @Override public Object call(Object obj) {
            List<PlanInstance> planInstances = (List) obj;
            if (planInstances == null) {
                Intrinsics.checkNotNullParameter(null, "planInstances");
                throw null;
            }
            // One entry per selected instance, in the order the query returned them.
            ArrayList<j<Integer>> singles = new ArrayList<>();

            int length = planInstances.size();
            for (int i = 0; i < length; i++) {
                PlanInstance planInstance = planInstances.get(i);
                PlanInstanceFetcher requester = planInstanceRequester;
                if (requester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bribeRioRequester");
                    throw null;
                }
                if (planInstance == null) {
                    Intrinsics.checkNotNullParameter(null, "bribeRio");
                    throw null;
                }

                // The mapper field is only checked for null here; the request body is built
                // straight from the instance.
                if (requester.mapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapper");
                    throw null;
                }
                PlanInstanceRequestJson requestBody = new PlanInstanceRequestJson(planInstance);
                // A remote id of 0L goes with the request body, since the row has no remote id
                // yet.
                PlanInstanceRequest requestParams = new PlanInstanceRequest(requestBody, 0L);

                // The request goes out through the requester's dataSource; the response carries
                // the body and request URL that SaveRemoteIdFunc logs and parses.
                j<TimestampedResponse> apiResponse = requester.dataSource.fetch(requestParams);
                Intrinsics.checkExpressionValueIsNotNull(apiResponse, "executeApiRequest(PlanIn…uestPut(requestBody, 0L))");
                // Order matters: the remote id is saved, or the row deleted, first, and only then
                // is the row marked clean. Marking it clean earlier could leave a clean row with
                // no remote id, which neither query would select again.
                j<Integer> planInstanceMapping = apiResponse
                        .b(new SaveRemoteIdFunc(planInstance))
                        .b(new LoadLocalInstanceFunc(planInstance));
                Intrinsics.checkExpressionValueIsNotNull(planInstanceMapping, "bribeRioRequester.pu…(MarkClean(bribeRio))");
                singles.add(planInstanceMapping);
            }

            ResultRepository multiRequester = planInstanceRequester;
            if (multiRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bribeRioRequester");
                throw null;
            }
            // planInstanceRequester is read here as a ResultRepository, so the same object both
            // sends each request and merges the chains.
            j<Number> putPlanInstances = multiRequester.combine(singles);
            Intrinsics.checkExpressionValueIsNotNull(putPlanInstances, "bribeRioRequester.ex…MultipleRequests(singles)");
            return putPlanInstances;
        }
    }

    /**
     * Fails if the writer was never injected. It is shared by both inner functions.
     */
    public final PlanInstanceWriter getPlanInstanceDataMapper() {
        PlanInstanceWriter dataMapper = planInstanceDataMapper;
        if (dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bribeRioDataMapper");
            throw null;
        }
        return dataMapper;
    }

    /**
     * Final step of each instance's chain; it holds the same PlanInstance object that
     * SaveRemoteIdFunc was given, so both steps act on one instance.
     */
    public final class LoadLocalInstanceFunc implements z2.t.g {

        public final PlanInstance planInstance;

        public LoadLocalInstanceFunc(PlanInstance planInstance) {
            this.planInstance = planInstance;
        }

        /**
         * The incoming value is ignored; the chain only waits for the preceding step to finish
         * before it marks the row clean.
         */
        @Override public Object call(Object obj) {
            Integer localId = (Integer) obj;
            // Whatever markPlanInstanceClean returns becomes this instance's entry in the list
            // that combine merges.
            j<Integer> localPlanInstance = getPlanInstanceDataMapper().markPlanInstanceClean(planInstance);
            return localPlanInstance;
        }
    }

    /**
     * Saves the planInstance remote I.D. from the apiResponse,
     * to local planInstance entity and related local activities;
     * deletes the local planInstance when the response carries no I.D.
     *
     */
    public final class SaveRemoteIdFunc implements z2.t.g {

        /**
         * The instance this response belongs to; its localId keys the row update.
         */
        public final PlanInstance planInstance;

        public SaveRemoteIdFunc(PlanInstance planInstance) {
            this.planInstance = planInstance;
        }

        @Override public Object call(Object obj) {
            // A null response is rejected before anything is logged.
            TimestampedResponse apiResponse = (TimestampedResponse) obj;
            if (apiResponse == null) {
                Intrinsics.checkNotNullParameter(null, "apiResponse");
                throw null;
            }
            // Stays null when the body is not valid JSON or lacks result.plan_instance_id; the
            // JSONException is logged rather than rethrown.
            Long planInstanceRemoteId = null;
            try {
                String json = apiResponse.body;
                // The URL and body are logged before parsing, so a response that fails to parse
                // still shows in the log.
                Logger.log("Request URL", apiResponse.requestUrl);
                Logger.log("Response JSON", json);

                JSONObject jsonObj = new JSONObject(json);
                JSONObject jsonResult = jsonObj.getJSONObject("result");
                // For a body {"result":{"plan_instance_id":42}} the id becomes 42, and the row
                // update below writes 42 into plan_inst_id.
                planInstanceRemoteId = jsonResult.getLong("plan_instance_id");
            } catch (JSONException e) {
                Logger.logException(e);
            }

            j from;
            // With a parsed id, the plan instance row and its activities are updated in parallel
            // and zipped into one single.
            if (planInstanceRemoteId != null) {
                PlanInstance planInstance = this.planInstance;
                // The id is unboxed once here; the rest of this branch uses the primitive.
                long planInstanceRemoteId2 = planInstanceRemoteId;
                // Holds exactly two entries, the row update followed by the activities update, and
                // ZipSinglesAction receives them together.
                ArrayList singles = new ArrayList<>();
                PlanInstanceWriter dataMapper = getPlanInstanceDataMapper();
                if (planInstance == null) {
                    Intrinsics.checkNotNullParameter(null, "bribeRio");
                    throw null;
                }
                j updatePlanInstance;
                // An id of 0 or below yields an error single instead of being written. For
                // example, an id of -1 fails this instance's chain, and the zip reports it.
                if (planInstanceRemoteId2 <= 0L) {
                    updatePlanInstance = j.a(new Throwable(CommonHelpers.concatStringLong("Invalid plan instance remote id : ", planInstanceRemoteId2)));
                    Intrinsics.checkExpressionValueIsNotNull(updatePlanInstance, "Single.error(Throwable(\"\u2026 $bribeRioRemoteId\"))");
                } else {
                    ContentValues values = new ContentValues();
                    // Only plan_inst_id is written, so this update leaves the dirty and deleted
                    // columns as they are.
                    values.put("plan_inst_id", Long.valueOf(planInstanceRemoteId2));
                    // The update is keyed by the local _id, so the instance must already have been
                    // stored locally; a null localId throws.
                    Long localId = planInstance.localId;
                    if (localId == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    long localIdValue = localId;
                    // The writer builds both the where clause and its arguments for the _id column
                    // from the same local id, so the two always match.
                    String whereClause = dataMapper.toSelection("_id", localIdValue);
                    Intrinsics.checkExpressionValueIsNotNull(whereClause, "getWhereClauseById(PlanI\u2026eTable.LOCAL_ID, localId)");
                    String[] whereArgs = dataMapper.toArgs(localIdValue);
                    Intrinsics.checkExpressionValueIsNotNull(whereArgs, "getWhereArgsById(localId)");
                    updatePlanInstance = dataMapper.updateWhere(values, whereClause, whereArgs);
                    Intrinsics.checkExpressionValueIsNotNull(updatePlanInstance, "update(\n            cont\u2026gsById(localId)\n        )");
                }
                if (activityDataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
                    throw null;
                }
                // Also copies the remote id onto the activities tied to this plan instance, even
                // when the plan instance update above errored.
                SetRemotePlanInstanceId setRemotePlanInstanceId = new SetRemotePlanInstanceId(planInstance, planInstanceRemoteId2);
                // SetRemotePlanInstanceId gets the instance and the new id; its result becomes the
                // second zip entry.
                j getPlanActivities = setRemotePlanInstanceId.get();
                Intrinsics.checkExpressionValueIsNotNull(getPlanActivities, "SetRemoteBribeRioId(…anInstanceRemoteId).get()");

                j updatedPlanInstance = updatePlanInstance.b(s.g);
                Intrinsics.checkExpressionValueIsNotNull(updatedPlanInstance, "updateBribeRio.flatMap { Single.just(it) }");
                singles.add(updatedPlanInstance);
                j updatedPlanActivities = getPlanActivities.b(s.h);
                Intrinsics.checkExpressionValueIsNotNull(updatedPlanActivities, "updatePlanActivities.flatMap { Single.just(it) }");
                singles.add(updatedPlanActivities);
                ZipSinglesAction zipSinglesAction = new ZipSinglesAction<>(singles);
                // The zip is wrapped into a value of the same type that the delete branch yields,
                // so both branches hand the chain one kind of result.
                from = new j<>(zipSinglesAction);
                Intrinsics.checkExpressionValueIsNotNull(from, "Single.create(ZipSinglesAction(singles))");
            } else {
                // When no id could be read, the local row is deleted instead, so a response that
                // cannot be parsed removes the unsynced instance.
                from = getPlanInstanceDataMapper().deletePlanInstance(planInstance).b(ToSingleFunc.instance);
                Intrinsics.checkExpressionValueIsNotNull(from, "bribeRioDataMapper.d\u2026atMap { Single.just(it) }");
            }
            // Either branch's result is what LoadLocalInstanceFunc receives next.
            return from;
        }
    }
}
