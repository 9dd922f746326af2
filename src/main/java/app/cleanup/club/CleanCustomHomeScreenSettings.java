/*
 * Clean task that runs DeleteAllClubAppSettings and passes its single to x0.b.c.a.a.E0, together
 * with a ResetAction tagged ClubType.CLUB_APP_SETTINGS.
 */
package app.cleanup.club;

import app.cache.clean.CleanTask;
import app.core.lib.domain.model.clubappsettings.ClubAppSettingsDataMapper;
import app.core.lib.domain.model.clubappsettings.operation.DeleteAllClubAppSettings;
import app.sync2.ClubType;
import app.sync2.ResetAction;

import z2.p;

public class CleanCustomHomeScreenSettings extends CleanTask {
    public ClubAppSettingsDataMapper clubAppSettingsCleaner;

    @Override
    public void call(Object o) {
        // The argument is cast to p without a check, so a value of any other type fails here with
        // ClassCastException.
        p singleSubscriber = (p) o;

        ResetAction action = new ResetAction(singleSubscriber, "clean custom home screen settings", ClubType.CLUB_APP_SETTINGS);
        x0.b.c.a.a.E0(new DeleteAllClubAppSettings().get(), action);
    }
}
