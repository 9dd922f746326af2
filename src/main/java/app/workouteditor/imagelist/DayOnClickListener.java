/*
 * Routes a chip tap to the Host found as the view's context, passing the day item that the holder
 * has bound at the moment of the tap.
 */
package app.workouteditor.imagelist;

import android.view.View;

/**
 * A tapped day chip: the editor shows that day.
 */
public final class DayOnClickListener implements View.OnClickListener {

    /** The editor that shows a day's exercises and adds days. */
    public interface Host {
        void onDayClicked(WorkoutEditorDayItem day);

        void onAddDayClicked();
    }

    public final DayViewHolder holder;

    public DayOnClickListener(DayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // holder.dayItem is read when tapped, not when created, so a recycled holder reports its
        // current day; when nothing has been bound, it is null.
        if (view.getContext() instanceof Host) {
            ((Host) view.getContext()).onDayClicked(holder.dayItem);
        }
    }
}
