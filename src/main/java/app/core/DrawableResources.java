/*
 * Re-exposes three habit icon drawable ids from the app's R under fixed names.
 */
package app.core;

import app.R;

/**
 * The habit icons under the names the habit model reads.
 */
public final class DrawableResources {
    public static final int ic_steps = R.drawable.ic_steps;
    public static final int ic_heart = R.drawable.ic_heart;
    public static final int ic_workout_blue = R.drawable.ic_workout_blue;
}
