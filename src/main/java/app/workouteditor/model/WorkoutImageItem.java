/*
 * Describes one strip cell whose flags are fixed at construction from the address and bitmap; only
 * the selection changes afterward.
 */
package app.workouteditor.model;

import android.graphics.Bitmap;

/**
 * An image of the workout editor's image strip: a remote image by its address, a local bitmap,
 * or an empty cell that offers to add one.
 */
public final class WorkoutImageItem {
    public final String imageUrl;
    public final Bitmap bitmap;
    public final boolean hasImage;
    public final boolean isRemote;
    public boolean isSelected;

    public WorkoutImageItem(String imageUrl, Bitmap bitmap) {
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
        // For example, (null, bitmap) gives isRemote false but hasImage true, while (null, null)
        // gives both false.
        this.isRemote = imageUrl != null && !imageUrl.isEmpty();
        this.hasImage = isRemote || bitmap != null;
    }
}
