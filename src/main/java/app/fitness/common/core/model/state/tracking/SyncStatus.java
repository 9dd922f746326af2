/*
 * Keeps, for each sync type, the time in millis when it was last marked running; markRunning logs
 * the type to Crashlytics and overwrites the earlier time.
 */
package app.fitness.common.core.model.state.tracking;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

import app.sync2.SyncType;

/**
 * Remembers when a sync of each type was last marked running.
 */
public final class SyncStatus {
    public static final Map<SyncType, Long> runningSince = new HashMap<>();

    /**
     * Synchronized on the class, so two marks never write the map at the same time.
     */
    public static synchronized void markRunning(SyncType type) {
        Crashlytics.log("sync running: " + type);
        runningSince.put(type, System.currentTimeMillis());
    }
}
