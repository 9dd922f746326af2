/*
 * sync only forwards to execute, whose result serves as the Single that sync promises. execute
 * wraps each of the three plan instance syncs in a j, in the order new, changed, deleted. It hands
 * that list to one ZipSinglesAction and wraps the action in a j as well. A new object is built on
 * every call.
 */
package app.fitness.training.data.sync.planactivity;

import java.util.Arrays;

import app.fitness.common.core.rx.ZipSinglesAction;
import app.plan.sync.DeletedPlanInstanceSync;
import app.plan.sync.UnsyncedPlanInstanceSync;
import app.plan.sync.UpdatedPlanInstanceSync;
import app.sync2.task.BaseSyncTask;
import rx.Single;
import z2.j;

/**
 * Sends the plan instances changed on this device: the new ones, the changed ones and the deleted
 * ones.
 */
public class SendPlanAndActivitySyncTask extends BaseSyncTask {
    public UnsyncedPlanInstanceSync unsyncedPlanInstanceSync;
    public UpdatedPlanInstanceSync updatedPlanInstanceSync;
    public DeletedPlanInstanceSync deletedPlanInstanceSync;

    public Single<Number> sync() {
        return execute();
    }

    public j<Number> execute() {
        return new j<>(new ZipSinglesAction<>(Arrays.asList(
                new j<Number>(unsyncedPlanInstanceSync),
                new j<Number>(updatedPlanInstanceSync),
                new j<Number>(deletedPlanInstanceSync))));
    }
}
