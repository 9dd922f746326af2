/*
 * Wraps the PlanDefinition under edit, so the view can hand it back through getWorkoutItem.
 */
package app.workouteditor.model;

import i.a.b.a.b.visibility.PlanDefinition;

/**
 * The workout being edited.
 */
public final class WorkoutItem {
    public final PlanDefinition workout;

    public WorkoutItem(PlanDefinition workout) {
        this.workout = workout;
    }
}
