/*
 * A TimedAction whose call first records the type's sync point with ClubTypeUpdater and then runs
 * the superclass's call.
 */
package app.sync.action;

import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.TimedAction;
import z2.p;

/**
 * Stores the time of a finished notification download as the type's sync point, then logs the
 * elapsed time and notifies the subscriber.
 */
public class NotificationSyncAction extends TimedAction {
    public final SocialUpdateType type;
    /**
     * The time is taken when the action is constructed, not when call runs, so the stored sync
     * point is the creation time.
     */
    public final Timestamp timestamp = Timestamp.Companion.now();

    public NotificationSyncAction(p subscriber, String label, SocialUpdateType type) {
        super(subscriber, label);
        this.type = type;
    }

    @Override
    public void call() {
        ClubTypeUpdater.update(type, timestamp);
        super.call();
    }
}
