package app.sync2;

import platform.app.common.BaseApplication;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.util.helpers.CommonHelpers;

import velrato.android.common.structure.domain.sync.SyncService;

/**
 * Warning: the latest_api_error pref we use to keep info
 * about important api errors across syncs is cleared out here!
 */
public class SyncFailedAction extends TimedAction {
    public final SyncService syncService;

    public SyncFailedAction(SyncService syncService, String label) {
        super(label);
        this.syncService = syncService;
    }

    @Override
    public void call() {
        // No subscriber is set, so only the log entry is written.
        super.call();
        // Clears the stored message with an empty string rather than removing the preference.
        CommonHelpers.putStringPreference(BaseApplication.AppContext.preferences, "latest_api_error", "");
        final ClubType syncType = ClubType.SYNC;
        Timestamp timestamp = Timestamp.Companion.now();
        ClubTypeUpdater.update(syncType, timestamp);
        // The notification must come before finishSync so listeners run while the service is still
        // active.
        syncService.syncNotifier.notifySyncFinished(syncType);
        syncService.finishSync();
    }
}
