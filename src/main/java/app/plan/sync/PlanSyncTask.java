/*
 * Template for one sync step: a subclass supplies the source of plan instances and the action that
 * receives the outcome, and call ties them together. The instances are written locally through
 * InsertPlanInstanceOperation, and the outcome goes to createSyncAction's action and to an
 * ApiErrorHandler, both built on the same subscriber.
 */
package app.plan.sync;

import java.util.List;

import app.android.activity.core.model.planinstance.PlanInstance;
import app.planinstance.data.operation.InsertPlanInstanceOperation;
import app.sync2.ApiErrorHandler;
import z2.j;
import z2.p;
import z2.t.b;
import z2.t.g;

/**
 * Fetches plan instances and stores them; the subclass says which instances and what to do once
 * they are stored.
 */
public abstract class PlanSyncTask implements j.f {

    public abstract j<List<PlanInstance>> getPlanInstances();

    public abstract b<Number> createSyncAction(p<? super Long> singleSubscriber);

    @Override
    public void call(Object o) {
        // The argument is cast without a check, so anything else throws ClassCastException.
        p singleSubscriber = (p) o;
        getPlanInstances()
                .b(new g<List<PlanInstance>, j<Integer>>() {
                    @Override
                    public j<Integer> call(List<PlanInstance> planInstances) {
                        return new InsertPlanInstanceOperation(planInstances).get();
                    }
                })
                .k(createSyncAction(singleSubscriber), new ApiErrorHandler(singleSubscriber));
    }
}
