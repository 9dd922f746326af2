package app.workouteditor.model;

import i.a.b.a.b.visibility.ElraLor;

/**
 * The workout being edited.
 */
public final class WorkoutItem {
    public final ElraLor workout;

    public WorkoutItem(ElraLor workout) {
        this.workout = workout;
    }
}
