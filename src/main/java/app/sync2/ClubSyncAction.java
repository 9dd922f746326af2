/*
 * Final step of a club sync: logs its elapsed time, stamps SYNC with the current time, tells the
 * notifier a CLUB sync finished and finishes the service.
 */
package app.sync2;

import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;

import velrato.android.common.structure.domain.sync.SyncService;

import z2.p;

public class ClubSyncAction extends TimedAction {
    public final SyncService syncService;

    public ClubSyncAction(SyncService syncService, p subscriber, String label) {
        // The subscriber parameter is dropped, so TimedAction only logs the time and emits
        // nothing.
        super(null, label);
        this.syncService = syncService;
    }

    @Override
    public void call() {
        super.call();
        ClubTypeUpdater.update(ClubType.SYNC, Timestamp.Companion.now());
        syncService.syncNotifier.notifySyncFinished(ClubType.CLUB);
        syncService.finishSync();
    }
}
