package app.sync;

import app.plan.sync.Logger;
import app.fit.shared.core.data.settings.sync.ClubTypeUpdater;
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
        Logger.log(error);
        // The sync time is recorded even on failure.
        ClubTypeUpdater.update(ClubType.SYNC, Timestamp.companion.now());
        subscriber.a(error);
    }
}
