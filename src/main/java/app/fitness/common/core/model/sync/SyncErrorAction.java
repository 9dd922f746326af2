/*
 * Error callback that forwards any throwable unchanged to the subscriber's onError, the failure
 * counterpart of SyncCompletedAction.
 */
package app.fitness.common.core.model.sync;

import rx.SingleSubscriber;
import rx.functions.Action1;

/**
 * Hands an error on to the subscriber.
 */
public class SyncErrorAction implements Action1<Throwable> {
    public final SingleSubscriber<? super Number> subscriber;

    public SyncErrorAction(SingleSubscriber<? super Number> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Throwable error) {
        subscriber.onError(error);
    }
}
