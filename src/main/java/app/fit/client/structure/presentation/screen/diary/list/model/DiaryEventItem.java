/*
 * Wraps one planned activity as a diary row, dated by the activity's planned day and ordered by
 * its order within that day.
 */
package app.fit.client.structure.presentation.screen.diary.list.model;

import activity.planning.sync.Activity;

/**
 * An activity planned on a day of the week diary; rows of one day follow the activities' order.
 */
public final class DiaryEventItem extends DiaryItem {
    public static final int VIEW_TYPE = 1;

    public final Activity activity;

    public DiaryEventItem(Activity activity) {
        super(activity.plannedFor);
        this.activity = activity;
    }

    @Override
    public int getSortOrder() {
        return activity.order;
    }

    @Override
    public long getItemId() {
        // An activity without a local id gets 0, so all such rows share that id.
        return activity.localId == null ? 0L : activity.localId;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
