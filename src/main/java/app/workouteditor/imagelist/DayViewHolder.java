/*
 * Holds a day chip view, its accent color from the context's component, and the last bound day
 * item, which DayOnClickListener reads.
 */
package app.workouteditor.imagelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ComponentProvider;
import app.model.color.AccentColor;

/**
 * A day chip of the workout editor; keeps the day bound to it for its click listener.
 */
public final class DayViewHolder extends RecyclerView.ViewHolder {
    public final AccentColor accentColor;
    /**
     * Mutable, and null until a bind sets it.
     */
    public WorkoutEditorDayItem dayItem;

    public DayViewHolder(View view) {
        super(view);
        accentColor = ComponentProvider.getComponent(view.getContext()).accentColor();
    }
}
