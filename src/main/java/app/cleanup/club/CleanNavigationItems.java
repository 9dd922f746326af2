/*
 * Clean task that runs DeleteAllNavigationItems and passes its single to x0.b.c.a.a.E0, together
 * with a ResetAction labeled "clean navigation items".
 */
package app.cleanup.club;

import app.cache.clean.CleanTask;
import app.core.lib.domain.model.navigationitem.NavigationItemDataMapper;
import app.core.lib.domain.model.navigationitem.operation.DeleteAllNavigationItems;
import app.sync2.ClubType;
import app.sync2.ResetAction;

import z2.p;

public class CleanNavigationItems extends CleanTask {
    public NavigationItemDataMapper navigationItemCleaner;

    @Override
    public void call(Object o) {
        // The argument is cast to p without a check, so any other type fails here with
        // ClassCastException.
        p singleSubscriber = (p) o;

        ResetAction action = new ResetAction(singleSubscriber, "clean navigation items", ClubType.CLUB_APP_SETTINGS);
        x0.b.c.a.a.E0(new DeleteAllNavigationItems().get(), action);
    }
}
