/*
 * When a sync is cancelled, logs the cancel to Crashlytics, stamps the current time on the SYNC
 * type through ClubTypeUpdater and cleans up the sync service; the received argument is ignored.
 */
package app.sync2;

import com.crashlytics.android.Crashlytics;

import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;

import velrato.android.common.structure.domain.sync.SyncService;

import z2.t.b;

/**
 * Finishes the sync service when the sync is cancelled.
 */
public class CancelSyncAction implements b {
    public final SyncService syncService;

    public CancelSyncAction(SyncService syncService) {
        this.syncService = syncService;
    }

    @Override
    public void call(Object ignored) {
        Crashlytics.log("cancel sync");
        ClubTypeUpdater.update(ClubType.SYNC, Timestamp.Companion.now());
        SyncService.cleanUp(syncService);
    }
}
