/*
 * A clean task that deletes all plan instances through DeleteAllPlanInstancesOperation and
 * registers a ResetAction for the PLAN_INSTANCE club type on the result with
 * CommonHelpers.registerObserver. The planInstanceDataMapper field must be assigned; otherwise
 * call throws before any delete is created.
 */
package cleanup.action;

import app.cache.clean.CleanTask;
import app.db.plan.PlanInstanceWriter;
import app.planinstance.data.operation.DeleteAllPlanInstancesOperation;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.util.helpers.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import z2.p;

public final class CleanPlanInstances extends CleanTask {

    public PlanInstanceWriter planInstanceDataMapper;

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;
        // A null subscriber is rejected with Kotlin's parameter check before any work starts.
        if (singleSubscriber == null) {
            Intrinsics.checkNotNullParameter(null, "singleSubscriber");
            throw null;
        }
        ResetAction resetAction = new ResetAction(singleSubscriber, "clean plan instances", ClubType.PLAN_INSTANCE);
        PlanInstanceWriter planInstanceDataMapper = this.planInstanceDataMapper;
        if (planInstanceDataMapper != null) {
            CommonHelpers.registerObserver(new DeleteAllPlanInstancesOperation().get(), resetAction);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bribeRioDataMapper");
        throw null;
    }
}
