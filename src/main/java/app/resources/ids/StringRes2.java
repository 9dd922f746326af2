/*
 * Re-exports three string ids from app.R, unlike StringRes in the same package, which reads
 * app.resources.R. The private constructor blocks instances.
 */
package app.resources.ids;

import app.R;

/**
 * String ids of the live player's voice.
 */
public final class StringRes2 {
    public static final int rest_intro = R.string.rest_intro;
    public static final int reps_to_go_last_rep = R.string.reps_to_go_last_rep;
    public static final int activitysearch_filter_equipment_all = R.string.activitysearch_filter_equipment_all;

    private StringRes2() {
    }
}
