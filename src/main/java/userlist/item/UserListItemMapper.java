/*
 * Copies each user's id, name and avatar into a new row; an empty input gives an empty list.
 */
package userlist.item;

import app.user.UserCompact;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns users into list rows, keeping their order.
 */
public class UserListItemMapper {

    public List<UserListItem> fromUserCompact(List<UserCompact> users) {
        List<UserListItem> items = new ArrayList<>();
        for (UserCompact user : users) {
            items.add(new UserListItem(user.userId, user.name, user.avatar));
        }
        return items;
    }
}
