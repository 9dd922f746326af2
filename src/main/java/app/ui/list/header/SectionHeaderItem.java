package app.ui.list.header;

import app.common.list.ListItem;

/**
 * A list row that titles the section below it, from a string resource or a ready text.
 */
public class SectionHeaderItem implements ListItem {
    public static final int VIEW_TYPE = 1;

    public final int id;
    public final int titleRes;
    public final String title;

    public SectionHeaderItem(int id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.title = null;
    }

    public SectionHeaderItem(int id, String title) {
        this.id = id;
        this.titleRes = 0;
        this.title = title;
    }

    @Override
    public long getItemId() {
        // Negative, so a header id never equals a row id.
        return -1 - id;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
