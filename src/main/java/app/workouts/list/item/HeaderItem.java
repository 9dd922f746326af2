/*
 * Header entry for the workout list that carries the WorkoutFilter; it uses view type 2 and the
 * fixed id Integer.MAX_VALUE, the same id as LoadingItem.
 */
package app.workouts.list.item;

import common.ui.list.ListItem;
import workout.filter.WorkoutFilter;

public final class HeaderItem implements ListItem {
    public final WorkoutFilter exercises;

    public HeaderItem(WorkoutFilter workoutFilter) {
        this.exercises = workoutFilter;
    }

    @Override
    public long getId() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
