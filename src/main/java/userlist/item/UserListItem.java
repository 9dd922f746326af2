/*
 * Immutable row data for a user. The user id doubles as the stable item id, and every row has view
 * type 0.
 */
package userlist.item;

import app.common.list.ListItem;

/**
 * A row of a list of users.
 */
public class UserListItem implements ListItem {
    public final int userId;
    public final String name;
    public final String avatar;

    public UserListItem(int userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public long getItemId() {
        // The int widens to long, so item ids are unique exactly when user ids are.
        return userId;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
