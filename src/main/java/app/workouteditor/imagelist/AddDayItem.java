/*
 * Marks the single add-day cell, which carries no data.
 */
package app.workouteditor.imagelist;

import app.common.list.ListItem;

/**
 * The add-day cell after the day chips.
 */
public final class AddDayItem implements ListItem {
    public static final int VIEW_TYPE = 1;

    @Override
    public long getItemId() {
        // Long.MAX_VALUE keeps this id apart from the day chips, whose ids are Long.MIN_VALUE plus
        // their number.
        return Long.MAX_VALUE;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
