/*
 * Re-exports string resource ids from R as constants. They cover very short duration units, the
 * app name, a learn-more label, the pro-upgrade prompts, two error texts and one id named as an
 * asset path. A class with the same simple name exists in app.resources, so code that uses both
 * must qualify one of them.
 */
package app.res;

import app.R;

/**
 * String ids.
 */
public final class StringIds {
    /**
     * These duration labels are plain string resources, unlike the plural ids in PluralIds, so
     * they do not change with the count.
     */
    public static final int duration_hours_veryshort = R.string.duration_hours_veryshort;
    public static final int duration_minutes_veryshort = R.string.duration_minutes_veryshort;
    public static final int duration_seconds_veryshort = R.string.duration_seconds_veryshort;
    public static final int app_name = R.string.app_name;
    public static final int learn_more = R.string.learn_more;
    public static final int become_pro_become_pro = R.string.become_pro_become_pro;
    public static final int become_pro_view_pro_workout = R.string.become_pro_view_pro_workout;
    public static final int become_pro_create_more_workouts = R.string.become_pro_create_more_workouts;
    public static final int become_pro_play_video_of_pro_activity = R.string.become_pro_play_video_of_pro_activity;
    public static final int become_pro_track_heart_rate = R.string.become_pro_track_heart_rate;
    public static final int become_pro_join_challenge = R.string.become_pro_join_challenge;
    public static final int become_pro_add_new_metric_value = R.string.become_pro_add_new_metric_value;
    public static final int become_pro_custom_diet_plan = R.string.become_pro_custom_diet_plan;
    public static final int become_pro_create_new_meal = R.string.become_pro_create_new_meal;
    public static final int become_pro_nutrition_branded_non_pro = R.string.become_pro_nutrition_branded_non_pro;

    public static final int error = R.string.error;
    public static final int try_again_later = R.string.try_again_later;
    /**
     * This is a string resource id like the others; any path is whatever text that resource holds.
     */
    public static final int assetpath_preload_i18n = R.string.assetpath_preload_i18n;

    private StringIds() {
    }
}
