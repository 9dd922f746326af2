/*
 * Re-exposes three habit colour resource ids from the app's R under fixed names.
 */
package app.core;

import app.R;

/**
 * The habit colours under the names the habit model reads.
 */
public final class ColorResources {
    public static final int habit_steps = R.color.habit_steps;
    public static final int habit_cardio = R.color.habit_cardio;
    public static final int habit_strength = R.color.habit_strength;
}
