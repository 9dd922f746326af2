/*
 * Base listener for the sync type stream: it runs onSyncMatched only when the received type is the
 * same instance as its own, which defaults to SYNC.
 */
package app.sync2;

import z2.t.b;

public abstract class SyncListener implements b<SyncType> {

    public SyncType clubType;

    public SyncListener() {
        this.clubType = ClubType.SYNC;
    }

    public SyncListener(SyncType type) {
        this.clubType = type;
    }

    abstract public void onSyncMatched();

    @Override
    public void call(SyncType syncType) {
        if (syncType == this.clubType) {
            this.onSyncMatched();
        }
    }
}
