/*
 * Records when a sync of a given type last ran, either for the whole type through ClubTypeUpdater
 * or under a per-club preference key, then logs and emits the elapsed time via TimedAction. The
 * two extra call forms ignore their arguments, run the same write and return 0.
 */
package app.sync2;

import platform.app.common.BaseApplication;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;

import z2.p;
import z2.t.h;
import z2.t.k;

public class ClubTimestampAction extends TimedAction implements k, h {
    public ClubType syncType;
    /**
     * Defaults to the time the action is constructed, not the time it runs; the Timestamp
     * constructor replaces it.
     */
    public Timestamp timestamp = Timestamp.Companion.now();
    public Long clubId = null;

    public ClubTimestampAction(p subscriber, String label, ClubType syncType) {
        super(subscriber, label);
        this.syncType = syncType;
    }

    public ClubTimestampAction(p subscriber, String label, ClubType syncType, Timestamp ts) {
        super(subscriber, label);
        this.syncType = syncType;
        this.timestamp = ts;
    }

    public ClubTimestampAction(p subscriber, String label, ClubType syncType, Long clubId) {
        super(subscriber, label);
        this.syncType = syncType;
        this.clubId = clubId;
    }

    @Override
    public void call() {
         ClubType cType = this.syncType;

         // Only a positive club id selects the per-club key; null, 0 or a negative id fall back to
         // the shared type timestamp. For id 7 the key is getKey() followed by ".club_id.7".
         if (clubId != null && clubId > 0) {
             long clubId = this.clubId;
             Timestamp ts = this.timestamp;
             BaseApplication.instance.edit().putLong(cType.getKey() + ".club_id." + clubId, ts.getMillis()).commit();
         } else
             ClubTypeUpdater.update(cType, this.timestamp);

        // Timing is reported after the write, so the emitted time includes it.
        super.call();
    }

    @Override
    public Object call(Object... args) {
        call();

        return 0;
    }

    @Override
    public Object a(Object arg1, Object arg2) {
        call();

        return 0;
    }
}
