package app.model.sync;

import app.sync2.ClubType;

import static platform.app.common.BaseApplication.AppContext;

/**
 * Keeps each club type's last sync point (in milliseconds) in the app's preferences.
 */
public final class ClubTypeUpdater {

    /**
     * Sets the type's sync point back to 0, so its next sync fetches everything again.
     */
    public static void update(ClubType clubType) {
        AppContext.preferences.edit().putLong(clubType.getKey(), 0L).apply();
    }
}
