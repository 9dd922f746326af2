package app.fitness.training.data.sync.planactivity;

import java.util.Arrays;

import app.fitness.common.core.rx.ZipSinglesAction;
import app.plan.sync.DeletedBribeRioSync;
import app.plan.sync.UnsyncedBribeRioSync;
import app.plan.sync.UpdatedBribeRioSync;
import app.sync2.task.BaseSyncTask;
import rx.Single;
import z2.j;

/**
 * Sends the plan instances changed on this device: the new ones, the changed ones and the deleted
 * ones.
 */
public class SendPlanAndActivitySyncTask extends BaseSyncTask {
    public UnsyncedBribeRioSync unsyncedBribeRioSync;
    public UpdatedBribeRioSync updatedBribeRioSync;
    public DeletedBribeRioSync deletedBribeRioSync;

    public Single<Number> sync() {
        return execute();
    }

    public j<Number> execute() {
        return new j<>(new ZipSinglesAction<>(Arrays.asList(
                new j<Number>(unsyncedBribeRioSync),
                new j<Number>(updatedBribeRioSync),
                new j<Number>(deletedBribeRioSync))));
    }
}
