/*
 * The inner Sync reports success with a zero count as soon as it is called, after writing one
 * breadcrumb line to the Crashlytics log. No request is made and no data is read or written.
 */
package app.fitness.member.feature.data.sync.task.coach.foodplan;

import com.crashlytics.android.Crashlytics;

import app.sync2.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for the coach client's food plans. Their store is not in this build yet, so the step has nothing to
 * fetch or send: it logs that and completes with 0.
 */
public class CoachClientFoodPlanSyncTask extends BaseSyncTask {

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Crashlytics.log("CoachClientFoodPlanSyncTask: nothing to sync");
            subscriber.onSuccess(0L);
        }
    }
}
