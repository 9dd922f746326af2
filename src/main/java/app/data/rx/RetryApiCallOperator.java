/*
 * Hands every Throwable to Logger.logException and does nothing more; no retry happens here and
 * the error is left as it is.
 */
package app.data.rx;

import app.plan.sync.Logger;

import rx.functions.Action1;

/**
 * The error hook of a database or API call's Single: the failure is logged before it reaches the
 * subscriber.
 */
public class RetryApiCallOperator implements Action1<Throwable> {

    @Override
    public void call(Throwable error) {
        Logger.logException(error);
    }
}
