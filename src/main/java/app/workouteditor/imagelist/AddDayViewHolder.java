/*
 * Holds the add-day cell's view and the accent color, which is fetched once per holder from the
 * component of the view's context.
 */
package app.workouteditor.imagelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ComponentProvider;
import app.model.color.AccentColor;

/**
 * The workout editor's cell after the day chips that adds a day.
 */
public final class AddDayViewHolder extends RecyclerView.ViewHolder {
    public final AccentColor accentColor;

    public AddDayViewHolder(View view) {
        super(view);
        accentColor = ComponentProvider.getComponent(view.getContext()).accentColor();
    }
}
