/*
 * Mirrors the plural resource ids for hours, minutes and seconds as constants from R, in a full
 * and a short form each. The private constructor blocks instances.
 */
package app.res;

import app.R;

/**
 * Plural resource ids of the duration texts.
 */
public final class PluralIds {
    public static final int duration_hours = R.plurals.duration_hours;
    public static final int duration_minutes = R.plurals.duration_minutes;
    public static final int duration_seconds = R.plurals.duration_seconds;
    public static final int duration_hours_short = R.plurals.duration_hours_short;
    public static final int duration_minutes_short = R.plurals.duration_minutes_short;
    public static final int duration_seconds_short = R.plurals.duration_seconds_short;

    private PluralIds() {
    }
}
