/*
 * A TimedAction that resets the type's stored sync point through ClubTypeUpdater before running
 * its parent's call.
 */
package app.base.sync;

import app.model.sync.ClubTypeUpdater;
import app.sync.action.SocialUpdateType;
import app.sync2.TimedAction;

import z2.p;

/**
 * Once its data is cleared: forgets the social update type's sync point, so the next sync fetches
 * everything again.
 */
public class ClearTypedDataTask extends TimedAction {

    public final SocialUpdateType type;

    public ClearTypedDataTask(p subscriber, String label, SocialUpdateType type) {
        super(subscriber, label);
        this.type = type;
    }

    @Override
    public void call() {
        // The reset comes first, so whatever super.call does happens with the sync point already
        // gone.
        ClubTypeUpdater.reset(type);
        super.call();
    }
}
