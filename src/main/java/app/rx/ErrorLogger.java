package app.rx;

import app.plan.sync.Logger;

import z2.t.b;

/**
 * An observable action which handles errors by passing them into the logger
 */
public class ErrorLogger implements b<Throwable> {
    @Override
    public void call(Throwable e) {
        Logger.logException(e);
    }
}
