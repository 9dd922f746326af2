/*
 * Wraps one Activity so that link rows can refer to it, and adds no state of its own.
 */
package app.workouteditor.model;

import activity.planning.sync.Activity;

/**
 * An exercise of a workout day that can be linked with the others.
 */
public final class LinkedActivity {
    public final Activity activity;

    public LinkedActivity(Activity activity) {
        this.activity = activity;
    }
}
