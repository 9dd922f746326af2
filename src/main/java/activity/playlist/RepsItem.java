/*
 * Playlist entry for one exercise instruction of an activity, tracking its total reps and the reps
 * still to go.
 */
package activity.playlist;

import app.activity.info.ActivityInfo;
import app.activity.instruction.Instruction;

/**
 * Represents a repetition-based activity item.
 */
public class RepsItem extends PlaylistItem {
    public int totalReps;
    public int remainingReps;
    public int exerciseIndex;

    public RepsItem(ActivityInfo activityInfo, int exerciseInstructionIndex) {
        super(activityInfo);
        this.exerciseIndex = exerciseInstructionIndex;
        Instruction exercise = activityInfo.getInstruction(exerciseInstructionIndex);
        int quantity;
        // A missing instruction gives 0 total and 0 remaining reps.
        if (exercise != null) {
             quantity = exercise.quantity;
        } else {
             quantity = 0;
        }

        int repetitionCount = quantity;
        this.totalReps = repetitionCount;
        this.remainingReps = repetitionCount;
    }

    /**
     * Resets remainingReps to totalReps whatever the flag, so a partial count must be set after
     * calling this.
     */
    @Override
    public void setFinished(boolean flag) {
        this.finished = flag;
        this.remainingReps = this.totalReps;
    }
}
