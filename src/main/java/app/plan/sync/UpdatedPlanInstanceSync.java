/*
 * Sends local edits to the server for plan instances that already have a remote id. call checks
 * the subscriber and the injected repository, then selects the matching rows. It passes them to
 * BatchPutFunc together with this object, and the outcome goes to a TimedAction and an
 * ApiErrorHandler that wrap the same subscriber.
 */
package app.plan.sync;

import app.db.plan.PlanInstanceSelectOperation;
import app.db.plan.PlanInstanceWriter;
import app.database.query.QueryBuilder;
import planinstance.api.fetch.PlanInstanceFetcher;
import app.sync2.ApiErrorHandler;
import app.sync2.TimedAction;
import app.util.helpers.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.p;

// pushes updated plan instances (local copy needs sync) to remote, with a PUT

// the whole sequence is triggered from the call() entry method
public final class UpdatedPlanInstanceSync implements j.f {

    // obtains plan instance models which need sync
    public PlanInstanceSelectOperation repository;

    // updates plan instance models synced to remote
    public PlanInstanceWriter dataMapper;

    // makes the put update requests
    public PlanInstanceFetcher requester;

    /**
     * Entry point: pushes local edits of rows that exist remotely and are not deleted.
     */
    @Override public void call(Object arg) {
        // A null subscriber is rejected before anything else happens.
        p singleSubscriber = (p) arg;
        if (singleSubscriber == null) {
            Intrinsics.checkNotNullParameter(null, "singleSubscriber");
            throw null;
        }

        TimedAction schedulerAction = new TimedAction<>(singleSubscriber, "updated plan instance synced");
        ApiErrorHandler errorHandler = new ApiErrorHandler(singleSubscriber);

        // The field is copied into a local and checked, so a repository that was never set fails
        // before the query is built.
        PlanInstanceSelectOperation repository = this.repository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }

        // deleted = 0 keeps rows pending remote deletion out of this sync, because
        // DeletedPlanInstanceSync handles them. A non-null remote id is required because a PUT
        // needs it.
        QueryBuilder localPlanInstancesQueryBuilder = CommonHelpers.newRequestBuilder();
        localPlanInstancesQueryBuilder.addList("FROM", "plan_instance");
        localPlanInstancesQueryBuilder.addComparison("WHERE", "deleted");
        localPlanInstancesQueryBuilder.whereEquals(0);
        localPlanInstancesQueryBuilder.addComparison("AND", "plan_inst_id");
        Intrinsics.checkExpressionValueIsNotNull(localPlanInstancesQueryBuilder, "SqlQueryBuilder()\n      \u2026nInstanceTable.REMOTE_ID)");
        localPlanInstancesQueryBuilder.whereNotNull();
        localPlanInstancesQueryBuilder.addComparison("AND", "dirty");
        localPlanInstancesQueryBuilder.whereEquals(1);
        // Apart from the deleted test, this query inverts UnsyncedPlanInstanceSync's remote id
        // test, so a dirty row without a remote id is left to that class.
        QueryBuilder.SqlQuery query = localPlanInstancesQueryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");

        // BatchPutFunc gets this object as well as the selected list, and the writer and requester
        // are public fields on it.
        repository.selectPlanInstances(query).b(new BatchPutFunc<>(this)).k(schedulerAction, errorHandler);
    }
}
