/*
 * Wraps one planned activity as a list entry. Its done state comes from the activity, and its
 * selection lives on this object.
 */
package app.diary.model;

import activity.planning.sync.Activity;
import app.common.list.ListItem;

/**
 * One exercise of a training day in the details list; selection is kept on the item.
 */
public final class DiaryItem implements ListItem {
    public static final int VIEW_TYPE = 1;

    public enum ItemAction {
        SELECT
    }

    public final Activity activity;
    /**
     * The exercise list adapter ANDs this across a group's items to set the row's activated state.
     */
    public boolean selected;

    public DiaryItem(Activity activity) {
        this.activity = activity;
    }

    public boolean isCompleted() {
        return activity.done;
    }

    @Override
    public long getItemId() {
        // An activity with no local id reports 0.
        return activity.localId == null ? 0L : activity.localId;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
