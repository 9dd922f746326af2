/*
 * Each constant's key is "timestamp." plus its lowercased name. Locale.ROOT keeps that lowercasing
 * independent of the device locale, so ACTIVITY_DEFINITION_CLUB always maps to
 * "timestamp.activity_definition_club". Renaming a constant changes its key.
 */
package app.sync2;

import java.util.Locale;

/**
 * The kinds of data that sync on their own; each keeps its last sync point in the preferences under
 * its key.
 */
public enum ClubType implements SyncType {
    SYNC,
    TO_BACKGROUND_SYNC,
    USER,
    CLUB,
    CLUB_GOALS,
    CLUB_APP_SETTINGS,
    GROUPS,
    BANNER,
    FOOD_PLAN,
    ACTIVITY,
    ACTIVITY_DEFINITION,
    ACTIVITY_DEFINITION_CLUB,
    ACTIVITY_DEFINITION_MINE,
    PLAN_DEFINITION,
    PLAN_DEFINITION_CLUB,
    PLAN_DEFINITION_SUBSCRIBED_CLUB,
    PLAN_INSTANCE,
    SYVEVIO,
    SYVEVIO_DEFINITION,
    COACH_CLIENT,
    ALL_COACH_CLIENTS;

    /**
     * The preference key, for example "timestamp.club" for CLUB.
     */
    public String getKey() {
        return "timestamp." + name().toLowerCase(Locale.ROOT);
    }
}
