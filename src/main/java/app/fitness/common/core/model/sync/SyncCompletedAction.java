/*
 * Completion callback for a timed piece of sync work: the time counts from when the action is
 * built, and call logs it under the label and passes it to the subscriber as the success value.
 */
package app.fitness.common.core.model.sync;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;

import rx.SingleSubscriber;
import rx.functions.Action0;

/**
 * Logs how long the work took and hands the elapsed milliseconds to the subscriber.
 */
public class SyncCompletedAction<T> implements Action0 {
    public final SingleSubscriber<? super Number> subscriber;
    public final String label;
    /**
     * Set at construction, so the action should be built just before the timed work starts.
     */
    public final long startTime = System.currentTimeMillis();

    public SyncCompletedAction(SingleSubscriber<? super Number> subscriber, String label) {
        this.subscriber = subscriber;
        this.label = label;
    }

    @Override
    public void call() {
        // For example, an action built at 1000 and called at 1250 logs "label : 250ms" and passes
        // 250.
        long elapsedTime = System.currentTimeMillis() - startTime;
        Crashlytics.log(String.format(Locale.ENGLISH, "%s : %dms", label, elapsedTime));
        subscriber.onSuccess(elapsedTime);
    }
}
