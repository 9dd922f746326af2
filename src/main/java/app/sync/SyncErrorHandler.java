/*
 * Handles a failed dirty-activity sync by logging the error and recording the SYNC club type as
 * updated now. It then forwards the same error to the wrapped subscriber.
 */
package app.sync;

import app.plan.sync.Logger;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.rx.ErrorLogger;
import app.measure.Timestamp;

import z2.p;

/**
 * Error handler used while syncing dirty activities.
 */
public final class SyncErrorHandler extends ErrorLogger {

    public final p subscriber;

    public SyncErrorHandler(p subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Throwable error) {
        Logger.logException(error);
        ClubTypeUpdater.update(ClubType.SYNC, Timestamp.Companion.now());
        subscriber.a(error);
    }
}
