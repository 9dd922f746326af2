package app.fitness.common.core.model.sync.task.syvevio;

import com.crashlytics.android.Crashlytics;

import app.sync2.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for body metrics. Their store is not in this build yet, so the step has nothing to
 * fetch or send: it logs that and completes with 0.
 */
public class SyveVioSyncTask extends BaseSyncTask {

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Crashlytics.log("SyveVioSyncTask: nothing to sync");
            subscriber.onSuccess(0L);
        }
    }
}
