package app.fitness.common.core.model.sync.task.bodymetricdefinition;

import com.crashlytics.android.Crashlytics;

import app.sync2.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for body metric definitions. Their store is not in this build yet, so the step has nothing to
 * fetch or send: it logs that and completes with 0.
 */
public class SyveVioDefinitionSyncTask extends BaseSyncTask {

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Crashlytics.log("SyveVioDefinitionSyncTask: nothing to sync");
            subscriber.onSuccess(0L);
        }
    }
}
