package app.fitness.training.data.sync.planactivity;

import com.crashlytics.android.Crashlytics;

import app.sync2.task.BaseSyncTask;
import rx.Single;
import rx.SingleSubscriber;
import z2.j;

/**
 * Sends the plan instances and activities changed on this device.
 */
public class SendPlanAndActivitySyncTask extends BaseSyncTask {

    public Single<Number> sync() {
        return execute();
    }

    public j<Number> execute() {
        return new j<>(new Single.OnSubscribe<Number>() {
            @Override
            public void call(SingleSubscriber<? super Number> subscriber) {
                Crashlytics.log("SendPlanAndActivitySyncTask: nothing to send");
                subscriber.onSuccess(0L);
            }
        });
    }
}
