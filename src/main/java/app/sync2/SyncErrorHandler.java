package app.sync2;

import app.data.errors.ApiException;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;

import velrato.android.common.structure.domain.sync.SyncService;

import z2.t.b;

public class SyncErrorHandler implements b {
    public final SyncService syncService;

    public SyncErrorHandler(SyncService syncService) {
        this.syncService = syncService;
    }

    @Override
    public void call(Object o) {
        // Any error that is not an ApiException fails this cast with ClassCastException.
        ApiException e = (ApiException) o;
        // Publishes the error before the sync timestamp update and the finish.
        SyncBus.errorSubject.g.b(e);
        ClubTypeUpdater.update(ClubType.SYNC, Timestamp.Companion.now());
        syncService.finishSync();
    }
}
