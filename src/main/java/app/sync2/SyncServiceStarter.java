/*
 * Starts the sync service with the sync mode's string as the intent action.
 */
package app.sync2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import velrato.android.common.structure.domain.sync.SyncService;

public class SyncServiceStarter {

    public Context context;

    public SyncServiceStarter(Context context) {
        this.context = context;
    }

    public final void startSync(SyncService.SyncType syncMode) {
        Intent serviceIntent = new Intent(context, SyncService.class);
        serviceIntent.setAction(syncMode.toString());
        // From Android 8.0 (API 26) a background start needs startForegroundService, which obliges
        // the service to call startForeground soon after starting or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
