/*
 * Holds the wrapped exercise, whether it may be ticked, and a mutable checked flag that the
 * editor's checkbox writes back.
 */
package app.workouteditor.model;

import app.common.list.ListItem;

/**
 * A row of the linked-exercise list: SELECT rows can be ticked to link them with the exercise
 * being linked, which shows as a NONE row.
 */
public final class LinkedActivityItem implements ListItem {
    public static final int VIEW_TYPE = 3;

    public enum Action {
        SELECT,
        NONE
    }

    public final LinkedActivity linkedActivity;
    public final Action action;
    /**
     * Mutable so that a row keeps its tick across rebinding.
     */
    public boolean checked;

    public LinkedActivityItem(LinkedActivity linkedActivity, Action action, boolean checked) {
        this.linkedActivity = linkedActivity;
        this.action = action;
        this.checked = checked;
    }

    @Override
    public long getItemId() {
        // A null local id falls back to 0, just as in ActivityListItem.
        return linkedActivity.activity.localId == null ? 0L : linkedActivity.activity.localId;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
