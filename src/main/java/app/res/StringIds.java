package app.res;

import app.R;

/**
 * String resource ids of the very short duration units.
 */
public final class StringIds {
    public static final int duration_hours_veryshort = R.string.duration_hours_veryshort;
    public static final int duration_minutes_veryshort = R.string.duration_minutes_veryshort;
    public static final int duration_seconds_veryshort = R.string.duration_seconds_veryshort;

    private StringIds() {
    }
}
