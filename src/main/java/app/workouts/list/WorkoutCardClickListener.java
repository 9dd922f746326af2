/*
 * Sends the id of the card's bound workout to the hosting page, which it finds as the view's
 * context.
 */
package app.workouts.list;

import android.content.Context;
import android.view.View;

/**
 * A workout card's click: hands the card's workout to the page that shows the list.
 */
public final class WorkoutCardClickListener implements View.OnClickListener {

    /** The page that opens a workout. */
    public interface Host {
        void openWorkout(long workoutId);
    }

    public final WorkoutViewHolder holder;

    public WorkoutCardClickListener(WorkoutViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // holder.item is read at tap time, so the id matches what the holder last bound; a context
        // that is not a Host drops the tap.
        if (context instanceof Host) {
            ((Host) context).openWorkout(holder.item.id);
        }
    }
}
