/*
 * Runs after one plan instance's put request. It ignores the request's result and asks the
 * syncer's dataMapper to mark that same instance clean, returning whatever the writer returns.
 */
package app.plan.sync;

import app.db.plan.PlanInstanceWriter;
import app.android.activity.core.model.planinstance.PlanInstance;

import kotlin.jvm.internal.Intrinsics;
import z2.j;

public final class DataMapFunc<T, R> implements z2.t.g {

    public final UpdatedPlanInstanceSync syncer;
    public final PlanInstance planInstance;

    public DataMapFunc(UpdatedPlanInstanceSync syncer, PlanInstance planInstance) {
        this.syncer = syncer;
        this.planInstance = planInstance;
    }

    @Override public Object call(Object obj) {
        UpdatedPlanInstanceSync syncer = this.syncer;
        PlanInstance planInstance = this.planInstance;

        // After request is complete, marks local instance as clean
        PlanInstanceWriter dataMapper = syncer.dataMapper;
        // dataMapper is read when call runs, not at construction, so it only needs to be set by
        // then; if it is unset, this throws.
        if (dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            throw null;
        }
        j<Integer> planInstanceMapping = dataMapper.markPlanInstanceClean(planInstance);
        return planInstanceMapping;
    }
}
