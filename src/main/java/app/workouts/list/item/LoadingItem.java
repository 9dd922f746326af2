/*
 * Loading-row entry with view type 1 and the fixed id Integer.MAX_VALUE, shared with HeaderItem.
 */
package app.workouts.list.item;

import common.ui.list.ListItem;

public final class LoadingItem implements ListItem {
    @Override
    public long getId() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
