package app.rx;

import app.plan.sync.Logger;

import z2.q;

/**
 * A subscriber which handles error events but does nothing on successes
 * @param <T> the type of object being retrieved
 */
public class ErrorSubscriber<T> extends q<T> {
    /**
     * Completion and values are ignored; only errors reach the logger.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void a(Throwable throwable) {
        Logger.logException(throwable);
    }

    @Override
    public void b(T t) {

    }
}
