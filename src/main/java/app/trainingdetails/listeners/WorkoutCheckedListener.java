/*
 * Forwards changes to the workout check box to the presenter. Checking calls checkWorkout, and
 * unchecking passes zero to setWorkoutChecked.
 */
package app.trainingdetails.listeners;

import android.widget.CompoundButton;

import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

import app.trainingdetails.presentation.TrainingDetailsPresenter;

public final class WorkoutCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TrainingDetailsActivity activity;

    public WorkoutCheckedListener(TrainingDetailsActivity trainingDetailsActivity) {
        this.activity = trainingDetailsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TrainingDetailsPresenter presenter = this.activity.getPresenter();
        // CompoundButton fires this on every state change, including ones made by setChecked from
        // code, not just user taps.
        if (isChecked) {
            presenter.checkWorkout();
        } else {
            presenter.setWorkoutChecked(0L);
        }
    }
}
