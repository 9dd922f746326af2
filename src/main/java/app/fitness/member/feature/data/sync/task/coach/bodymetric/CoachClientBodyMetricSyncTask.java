/*
 * Sync needs an enclosing task instance to be built. When subscribed through Single.create it
 * writes a single breadcrumb to Crashlytics and reports 0L immediately, so the caller adds nothing
 * to its synced count.
 */
package app.fitness.member.feature.data.sync.task.coach.bodymetric;

import com.crashlytics.android.Crashlytics;

import app.sync2.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for the coach client's body metrics. Their store is not in this build yet, so the step has nothing to
 * fetch or send: it logs that and completes with 0.
 */
public class CoachClientBodyMetricSyncTask extends BaseSyncTask {

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Crashlytics.log("CoachClientSyveVioSyncTask: nothing to sync");
            subscriber.onSuccess(0L);
        }
    }
}
