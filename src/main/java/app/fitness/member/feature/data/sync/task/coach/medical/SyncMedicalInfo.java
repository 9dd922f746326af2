/*
 * Wraps one CoachClientMedicalInfoSyncTask. When called it writes one breadcrumb to the
 * Crashlytics log and at once succeeds with 0L, so a Single made from it finishes without network
 * or database work.
 */
package app.fitness.member.feature.data.sync.task.coach.medical;

import com.crashlytics.android.Crashlytics;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Runs the medical info sync. Medical info has no store in this build yet, so there is nothing
 * to fetch: it logs that and completes with 0.
 */
public class SyncMedicalInfo<T> implements Single.OnSubscribe<Number> {
    public final CoachClientMedicalInfoSyncTask task;

    public SyncMedicalInfo(CoachClientMedicalInfoSyncTask task) {
        this.task = task;
    }

    @Override
    public void call(SingleSubscriber<? super Number> subscriber) {
        Crashlytics.log("CoachClientMedicalInfoSyncTask: nothing to sync");
        subscriber.onSuccess(0L);
    }
}
