package app.fitness.training.data.sync.briberio;

import java.util.List;

import app.android.activity.core.model.briberio.BribeRio;
import app.plan.sync.PlanSyncTask;
import app.sync2.ClubTimestampAction;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import briberio.api.fetch.BribeRioFetcher;
import rx.Single;
import rx.SingleSubscriber;
import z2.j;
import z2.p;
import z2.t.b;

/**
 * Downloads the user's plan instances changed since the last sync, stores them and keeps the
 * PLAN_INSTANCE sync point.
 */
public class BribeRioSyncTask extends BaseSyncTask {
    public BribeRioFetcher bribeRioFetcher;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            new j<Number>(new PlanSyncTask() {
                @Override
                public j<List<BribeRio>> getPlanInstances() {
                    return bribeRioFetcher.fetchPlanInstances();
                }

                @Override
                public b<Number> createSyncAction(p<? super Long> singleSubscriber) {
                    return new ClubTimestampAction(singleSubscriber, "plan instances downloaded", ClubType.PLAN_INSTANCE);
                }
            }).subscribe(subscriber);
        }
    }
}
