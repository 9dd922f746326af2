/*
 * Finishes a sync of all coach clients. After TimedAction's call, it stores the current time as
 * the SYNC sync point, reports ALL_COACH_CLIENTS to the service's sync notifier and calls
 * finishSync.
 */
package app.sync2;

import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;

import velrato.android.common.structure.domain.sync.SyncService;

import z2.p;

public class CoachClientsSyncAction extends TimedAction {
    public final SyncService syncService;

    /**
     * The subscriber argument is ignored and null is passed on, so no elapsed time is emitted.
     */
    public CoachClientsSyncAction(SyncService syncService, p subscriber, String label) {
        super(null, label);
        this.syncService = syncService;
    }

    @Override
    public void call() {
        // The time is logged before the finish steps, so their cost is not counted.
        super.call();
        // Unlike the per-client SyncAction, this records the overall SYNC type, with a Timestamp
        // taken at call time.
        ClubTypeUpdater.update(ClubType.SYNC, Timestamp.Companion.now());
        syncService.syncNotifier.notifySyncFinished(ClubType.ALL_COACH_CLIENTS);
        syncService.finishSync();
    }
}
