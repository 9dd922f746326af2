package app.sync;

import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.TimedAction;
import app.measure.Timestamp;

import z2.p;

/**
 * {@link TimedAction} that is executed when the dirty logged activities have finished going
 * through the SYNC phase.
 */
public final class DirtySyncCompletionSubscriber extends TimedAction<Number> {

    /**
     * The prerequisite argument is not stored; only the downstream subscriber and message reach
     * the parent.
     */
    public DirtySyncCompletionSubscriber(p prerequisite, p downStreamSubscriber, String message) {
        super(downStreamSubscriber, message);
    }

    @Override
    public void call() {
        // Records the sync time before the parent action runs.
        ClubTypeUpdater.update(ClubType.SYNC, Timestamp.Companion.now());
        super.call();
    }
}
