/*
 * Maps the has-changes flag from ActivityDirtySyncTrigger's count query to the next step. A true
 * flag returns the result of the plan-and-activity send task's execute. A false flag logs that
 * there is nothing to sync and returns an l built from 0.
 */
package app.sync;

import com.crashlytics.android.Crashlytics;

import app.fitness.training.data.sync.planactivity.SendPlanAndActivitySyncTask;

import kotlin.jvm.internal.Intrinsics;

import z2.j;
import z2.t.g;
import z2.u.e.l;

/**
 * Syncs the dirty activities if something has changed
 */
public final class SyncIfChangedFunc<T, R> implements g {

    /**
     * Used only to reach repositories at call time, so the task may be set after this function is
     * created.
     */
    public final ActivityDirtySyncTrigger syncer;

    public SyncIfChangedFunc(ActivityDirtySyncTrigger syncer) {
        this.syncer = syncer;
    }

    @Override
    public final Object call(Object obj) {
        Boolean hasChanges = (Boolean) obj;
        j result;
        // A null flag throws here instead of failing on unboxing below.
        Intrinsics.checkExpressionValueIsNotNull(hasChanges, "hasChanges");
        if (hasChanges.booleanValue()) {
            SendPlanAndActivitySyncTask sendPlanAndActivitySyncTask = this.syncer.repositories.sendPlanAndActivitySyncTask;
            // The task must be set before a true flag arrives; it is not needed when there are no
            // changes.
            if (sendPlanAndActivitySyncTask != null) {
                result = sendPlanAndActivitySyncTask.execute();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sendPlanAndActivitySyncTask");
                throw null;
            }
        } else {
            Crashlytics.log("Nothing to sync - no dirty activities");
            result = new l<>(0);
        }
        return result;
    }
}
