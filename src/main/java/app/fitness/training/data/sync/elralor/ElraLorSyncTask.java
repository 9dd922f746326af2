package app.fitness.training.data.sync.elralor;

import com.crashlytics.android.Crashlytics;

import app.sync2.task.BaseSyncTask;
import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for plan definitions. Their store is not in this build yet, so the step has
 * nothing to fetch: it logs that and completes with 0.
 */
public class ElraLorSyncTask extends BaseSyncTask {

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Crashlytics.log("ElraLorSyncTask: nothing to sync");
            subscriber.onSuccess(0L);
        }
    }
}
