/*
 * Each subscription to a Single built from this inner Sync logs one Crashlytics breadcrumb and
 * completes synchronously with 0L. Because Sync is not static, it is constructed through an
 * instance of the task.
 */
package app.fitness.member.feature.data.sync.task.coach.note;

import com.crashlytics.android.Crashlytics;

import app.sync2.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for the coach client's member notes. Their store is not in this build yet, so the step has nothing to
 * fetch or send: it logs that and completes with 0.
 */
public class CoachClientMemberNoteSyncTask extends BaseSyncTask {

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Crashlytics.log("CoachClientMemberNoteSyncTask: nothing to sync");
            subscriber.onSuccess(0L);
        }
    }
}
