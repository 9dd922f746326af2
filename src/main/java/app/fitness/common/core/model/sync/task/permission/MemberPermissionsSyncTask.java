package app.fitness.common.core.model.sync.task.permission;

import com.crashlytics.android.Crashlytics;

import app.sync2.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for member permissions. Their store is not in this build yet, so the step has nothing to
 * fetch or send: it logs that and completes with 0.
 */
public class MemberPermissionsSyncTask extends BaseSyncTask {

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Crashlytics.log("MemberPermissionsSyncTask: nothing to sync");
            subscriber.onSuccess(0L);
        }
    }
}
