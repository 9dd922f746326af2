/*
 * SyncPlanDefinitionAndInstances is an OnSubscribe, so it runs when a Single built from it is
 * subscribed. It starts the plan definition task's Sync, then the plan instance task's Sync, then
 * the activity task's sync. It reports one outcome to its subscriber.
 */
package app.fitness.training.data.sync.planactivity;

import app.fitness.common.core.model.sync.SyncCompletedAction;
import app.fitness.common.core.model.sync.SyncErrorAction;
import app.fitness.training.data.sync.planinstance.PlanInstanceSyncTask;
import app.fitness.training.data.sync.plandefinition.PlanDefinitionSyncTask;
import app.sync.IgnoreNext;
import app.sync.activity.ActivitySyncTask;
import app.sync2.task.BaseSyncTask;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Syncs plan definitions, then plan instances, then activities, one after the other, as the
 * later ones refer to the earlier.
 */
public class PlanAndActivitiesSyncTask extends BaseSyncTask {
    public PlanDefinitionSyncTask planDefinitionSyncTask;
    public PlanInstanceSyncTask planInstanceSyncTask;
    public ActivitySyncTask activitySyncTask;

    public class SyncPlanDefinitionAndInstances implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            // concat subscribes to each Single only after the previous one has succeeded, so an
            // error skips the later ones. Each value goes to IgnoreNext and an error goes to
            // SyncErrorAction. The end of all three goes to SyncCompletedAction with its log
            // message; both actions hold the subscriber.
            Single.concat(Single.create(planDefinitionSyncTask.new Sync()),
                    Single.create(planInstanceSyncTask.new Sync()),
                    activitySyncTask.sync())
                    .subscribe(IgnoreNext.INSTANCE, new SyncErrorAction(subscriber),
                            new SyncCompletedAction<>(subscriber, "plan and activities sync task finished"));
        }
    }
}
