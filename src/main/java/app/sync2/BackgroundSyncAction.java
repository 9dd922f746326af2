package app.sync2;

import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;

import velrato.android.common.structure.domain.sync.SyncService;

import z2.p;

/**
 * Marks the sync and the background sync as done and
 * finishes the sync service.
 */
public class BackgroundSyncAction extends TimedAction {
    public final SyncService syncService;

    public BackgroundSyncAction(SyncService syncService, p subscriber, String label) {
        super(null, label);
        this.syncService = syncService;
    }

    @Override
    public void call() {
        // The log is written first; both timestamps then share one instant.
        super.call();
        // also update background sync
        Timestamp now = Timestamp.Companion.now();
        ClubTypeUpdater.update(ClubType.SYNC, now);
        ClubTypeUpdater.update(ClubType.TO_BACKGROUND_SYNC, now);
        // Goes through the static finish helper, and no sync finished notification is sent.
        SyncService.cleanUp(syncService);
    }
}
