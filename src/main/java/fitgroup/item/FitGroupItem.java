/*
 * Holds one group's display data for a list that tells rows apart by view type and item id.
 */
package fitgroup.item;

import app.common.list.ListItem;

/**
 * List row for one group; the item id is the group id, so ids stay stable across reloads.
 */
public class FitGroupItem implements ListItem {

    public final boolean joined;
    public int groupId;
    public final String name;
    public final String avatar;

    public FitGroupItem(int groupId, String name, String avatar, boolean joined) {
        this.groupId = groupId;
        this.name = name;
        this.avatar = avatar;
        this.joined = joined;
    }

    @Override
    public int getViewType() {
        // View type 2 marks group rows in the overview list.
        return 2;
    }

    @Override
    public long getItemId() {
        // The int group id widens to the long item id, so rows with the same group id share an
        // item id.
        return groupId;
    }
}
