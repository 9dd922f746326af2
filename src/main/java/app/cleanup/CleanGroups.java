/*
 * Clean task that runs the DeleteAllGroups operation and passes its single to x0.b.c.a.a.E0,
 * together with a ResetAction tagged ClubType.GROUPS.
 */
package app.cleanup;

import app.cache.clean.CleanTask;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.feature.group.GroupDataMapper;
import app.feature.group.operation.DeleteAllGroups;

import z2.p;

public class CleanGroups extends CleanTask {
    public GroupDataMapper groupCleaner;

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;

        // The ResetAction is built around the caller's subscriber, a label and the club type it
        // covers.
        ResetAction action = new ResetAction(singleSubscriber, "clean groups", ClubType.GROUPS);
        x0.b.c.a.a.E0(new DeleteAllGroups().get(), action);
    }
}
