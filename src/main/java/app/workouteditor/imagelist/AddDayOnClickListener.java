/*
 * Forwards a tap on the add-day cell to the Host found as the view's context.
 */
package app.workouteditor.imagelist;

import android.view.View;

/**
 * A tap on the add-day cell: the editor adds a day.
 */
public final class AddDayOnClickListener implements View.OnClickListener {
    public final AddDayViewHolder holder;

    public AddDayOnClickListener(AddDayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // When the view's context is not a Host, the tap is dropped without any effect.
        if (view.getContext() instanceof DayOnClickListener.Host) {
            ((DayOnClickListener.Host) view.getContext()).onAddDayClicked();
        }
    }
}
