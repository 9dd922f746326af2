/*
 * A list entry for several diary items, with its own view type and an id taken from its first
 * item.
 */
package app.diary.group;

import app.common.list.ListItem;
import app.diary.model.DiaryItem;

import java.util.List;

/**
 * Linked exercises shown as one row of the details list.
 */
public final class DiaryGroup implements ListItem {
    public static final int VIEW_TYPE = 2;

    public final List<DiaryItem> items;

    public DiaryGroup(List<DiaryItem> items) {
        this.items = items;
    }

    @Override
    public long getItemId() {
        // Negated so the group's id differs from its first item's own id: a first item with local
        // id 7 gives -7, and an empty group gives 0.
        return items.isEmpty() ? 0L : -items.get(0).getItemId();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
