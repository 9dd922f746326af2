/*
 * Sets one flag per tracked sync type and, once both flags are set, reloads the joined challenges
 * of the ChallengeRefreshTrigger presenter.
 */
package app.challenge.overview;

import app.sync2.ClubType;
import app.sync2.SyncListener;
import app.sync2.SyncType;

/**
 * Waits until both the ACTIVITY and SYVEVIO syncs have been seen.
 */
public abstract class SyncStateTracker extends SyncListener {
    public boolean activityReady;
    public boolean bodyMetricReady;

    @Override
    public void call(SyncType syncType) {
        if (syncType == ClubType.ACTIVITY) {
            activityReady = true;
        } else if (syncType == ClubType.SYVEVIO) {
            bodyMetricReady = true;
        }
        // Flags are never cleared, so every later call reloads again; the cast requires the
        // subclass to be ChallengeRefreshTrigger.
        if (activityReady && bodyMetricReady) {
            ((ChallengeRefreshTrigger) this).presenter.loadJoinedChallenges();
        }
    }
}
