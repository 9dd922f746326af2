/*
 * Re-exposes the app's habit string ids under fixed names. Each of steps, cardio and strength has
 * three strings: its name, a long description and a settings subtitle.
 */
package app.core;

import app.R;

/**
 * The habit strings under the names the habit model reads.
 */
public final class CoreStrings {
    /**
     * Each value is only the id from R; the text is resolved wherever the id is used.
     */
    public static final int habit_steps_name = R.string.habit_steps_name;
    public static final int habit_steps_description_long = R.string.habit_steps_description_long;
    public static final int habit_steps_settings_subtitle = R.string.habit_steps_settings_subtitle;
    public static final int habit_cardio_name = R.string.habit_cardio_name;
    public static final int habit_cardio_description_long = R.string.habit_cardio_description_long;
    public static final int habit_cardio_settings_subtitle = R.string.habit_cardio_settings_subtitle;
    public static final int habit_strength_name = R.string.habit_strength_name;
    public static final int habit_strength_description_long = R.string.habit_strength_description_long;
    public static final int habit_strength_settings_subtitle = R.string.habit_strength_settings_subtitle;
}
