/*
 * Tells DiffUtil how strip cells compare, so only cells that changed are rebound when a new list
 * is submitted.
 */
package app.workouteditor.imagelist;

import androidx.recyclerview.widget.DiffUtil;

import app.workouteditor.model.WorkoutImageItem;

import java.util.Objects;

/**
 * Two strip cells are the same image when their address and bitmap are; their contents also
 * compare the selection.
 */
public final class WorkoutImageDiffCallback extends DiffUtil.ItemCallback<WorkoutImageItem> {

    @Override
    public boolean areItemsTheSame(WorkoutImageItem oldItem, WorkoutImageItem newItem) {
        // Bitmaps are compared by reference, so two copies with equal pixels count as different
        // images; Objects.equals lets a null address match only another null.
        return Objects.equals(oldItem.imageUrl, newItem.imageUrl) && oldItem.bitmap == newItem.bitmap;
    }

    @Override
    public boolean areContentsTheSame(WorkoutImageItem oldItem, WorkoutImageItem newItem) {
        // A change in selection alone is a content change, so the cell is rebound in place instead
        // of being treated as removed and inserted.
        return areItemsTheSame(oldItem, newItem) && oldItem.isSelected == newItem.isSelected;
    }
}
