/*
 * Final step of a coach-client sync: logs its elapsed time, stamps SYNC with the current time,
 * tells the notifier a COACH_CLIENT sync finished and finishes the service; the subscriber
 * parameter is unused.
 */
package app.sync2;

import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;

import velrato.android.common.structure.domain.sync.SyncService;

import z2.p;

public class CoachClientSyncAction extends TimedAction {
    public final SyncService syncService;

    public CoachClientSyncAction(SyncService syncService, p subscriber, String label) {
        super(null, label);
        this.syncService = syncService;
    }

    @Override
    public void call() {
        super.call();
        ClubTypeUpdater.update(ClubType.SYNC, Timestamp.Companion.now());
        syncService.syncNotifier.notifySyncFinished(ClubType.COACH_CLIENT);
        syncService.finishSync();
    }
}
