package app.res;

import app.R;

/**
 * String resource ids of the very short duration units.
 */
public final class StringIds {
    public static final int duration_hours_veryshort = R.string.duration_hours_veryshort;
    public static final int duration_minutes_veryshort = R.string.duration_minutes_veryshort;
    public static final int duration_seconds_veryshort = R.string.duration_seconds_veryshort;

    public static final int error = R.string.error;
    public static final int try_again_later = R.string.try_again_later;
    public static final int assetpath_preload_i18n = R.string.assetpath_preload_i18n;

    private StringIds() {
    }
}
