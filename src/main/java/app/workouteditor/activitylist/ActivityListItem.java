/*
 * Wraps one Activity as an exercise row of view type 2, with its item id taken from the activity's
 * local id.
 */
package app.workouteditor.activitylist;

import activity.planning.sync.Activity;
import app.common.list.ListItem;

/**
 * An exercise of a workout day in the editor's list.
 */
public final class ActivityListItem implements ListItem {
    public static final int VIEW_TYPE = 2;

    public final Activity activity;

    public ActivityListItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public long getItemId() {
        // An unsaved activity with a null localId gets id 0, so several such rows share one id.
        return activity.localId == null ? 0L : activity.localId;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
