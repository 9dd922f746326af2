package app.plan.sync;

import java.util.List;

import app.android.activity.core.model.briberio.BribeRio;
import app.briberio.data.operation.InsertBribeRioOperation;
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

    public abstract j<List<BribeRio>> getPlanInstances();

    public abstract b<Number> createSyncAction(p<? super Long> singleSubscriber);

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;
        getPlanInstances()
                .b(new g<List<BribeRio>, j<Integer>>() {
                    @Override
                    public j<Integer> call(List<BribeRio> planInstances) {
                        return new InsertBribeRioOperation(planInstances).get();
                    }
                })
                .k(createSyncAction(singleSubscriber), new ApiErrorHandler(singleSubscriber));
    }
}
