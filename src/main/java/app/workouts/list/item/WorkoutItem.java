/*
 * Immutable data for one workout row, with view type 0 and the workout id as its list id. name and
 * difficulty are required, while imageUrl has no null check.
 */
package app.workouts.list.item;

import app.activity.category.ActivityCategory;
import common.ui.list.ListItem;
import kotlin.jvm.internal.Intrinsics;


public final class WorkoutItem implements ListItem {
    /**
     * Only values above 1 switch the subtitle unit in WorkoutViewHolder; weeks take priority over
     * days.
     */
    public final int amountOfDays;
    public final int amountOfWeeks;
    public final ActivityCategory difficulty;
    /**
     * Length in seconds, since WorkoutViewHolder reads it with TimeUnit.SECONDS.
     */
    public final long duration;
    public final long id;
    public final String imageUrl;
    public final boolean isPro;
    public final String name;

    public WorkoutItem(long id, String imageUrl, String name, long duration, int amountOfDays, int amountOfWeeks, ActivityCategory difficulty, boolean isPro) {
        // A null name or difficulty throws from checkNotNullParameter before any field is set.
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (difficulty != null) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.name = name;
            this.duration = duration;
            this.amountOfDays = amountOfDays;
            this.amountOfWeeks = amountOfWeeks;
            this.difficulty = difficulty;
            this.isPro = isPro;
        } else {
            Intrinsics.checkNotNullParameter(null, "difficulty");
            throw null;
        }
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public int getViewType() {
        // 0 marks workout rows, distinct from loading (1) and header (2).
        return 0;
    }
}
