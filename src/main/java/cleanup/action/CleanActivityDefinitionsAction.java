/*
 * When called, passes each of the three activity-definition club types to ClubTypeUpdater.update,
 * then runs TimedAction's own call.
 */
package cleanup.action;

import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.TimedAction;

import z2.p;

public final class CleanActivityDefinitionsAction extends TimedAction<Number> {

    public CleanActivityDefinitionsAction(p singleSubscriber, String name, p subscriber, String description) {
        super(subscriber, description);
    }

    @Override
    public void call() {
        ClubTypeUpdater.update(ClubType.ACTIVITY_DEFINITION);
        ClubTypeUpdater.update(ClubType.ACTIVITY_DEFINITION_CLUB);
        ClubTypeUpdater.update(ClubType.ACTIVITY_DEFINITION_MINE);
        // The superclass call runs only after all three updates have been made.
        super.call();
    }
}
