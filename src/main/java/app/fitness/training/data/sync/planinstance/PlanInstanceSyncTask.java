/*
 * Sync wraps an anonymous PlanSyncTask in a j and subscribes the caller's subscriber to it, so
 * that subscriber gets whatever the wrapped task reports. The task is given two pieces.
 * getPlanInstances returns the fetcher's plan instances. createSyncAction builds a
 * ClubTimestampAction for the PLAN_INSTANCE sync point, with its log message and the subscriber it
 * is handed.
 */
package app.fitness.training.data.sync.planinstance;

import java.util.List;

import app.android.activity.core.model.planinstance.PlanInstance;
import app.plan.sync.PlanSyncTask;
import app.sync2.ClubTimestampAction;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import planinstance.api.fetch.PlanInstanceFetcher;
import rx.Single;
import rx.SingleSubscriber;
import z2.j;
import z2.p;
import z2.t.b;

/**
 * Downloads the user's plan instances changed since the last sync, stores them and keeps the
 * PLAN_INSTANCE sync point.
 */
public class PlanInstanceSyncTask extends BaseSyncTask {
    public PlanInstanceFetcher planInstanceFetcher;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            new j<Number>(new PlanSyncTask() {
                @Override
                public j<List<PlanInstance>> getPlanInstances() {
                    return planInstanceFetcher.fetchPlanInstances();
                }

                @Override
                public b<Number> createSyncAction(p<? super Long> singleSubscriber) {
                    return new ClubTimestampAction(singleSubscriber, "plan instances downloaded", ClubType.PLAN_INSTANCE);
                }
            }).subscribe(subscriber);
        }
    }
}
